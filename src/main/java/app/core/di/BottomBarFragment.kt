package app.core.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import ru.melrano.syrovel.R

/**
 * A screen shown under the main bottom bar: it hosts one content fragment and names the tab that
 * is selected while it is shown.
 */
abstract class BottomBarFragment : Fragment() {

    /** The content hosted by this screen; called once, when the content is first added. */
    abstract fun getCurrentFragment(): Fragment

    /** The bottom-bar tab this screen belongs to. */
    abstract fun getCurrentTab(): MainTab

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a configuration change the fragment manager restores the content itself.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.container, getCurrentFragment())
                .commitNow()
        }
    }
}
