package app.travel.navigation

import androidx.fragment.app.Fragment
import dormetor.ui.DormeTorFragment
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Opens DormeTorFragment for a single DormeTor entry, passed unchanged.
 */
class DormeTorScreen(
    private val dormeTor: DormeTor
): SupportAppScreen() {

    override fun getFragment(): Fragment {
        return DormeTorFragment.newInstance(dormeTor)
    }
}
