// Stand-in: the sign-in button of the bank-ID SDK (not served by any registry). A plain button that
// shows a loader state and tells its hide observer when it is hidden.
package zaltafen.sdk.auth.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import java.util.Observable
import java.util.Observer

class ZaltaFenButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    private val hideNotifier = object : Observable() {
        fun notifyHidden() {
            setChanged()
            notifyObservers()
        }
    }

    fun setHideObserver(observer: Observer) {
        hideNotifier.addObserver(observer)
    }

    /** While loading the button takes no clicks. */
    fun setLoaderState(loading: Boolean) {
        isClickable = !loading
        alpha = if (loading) 0.5f else 1f
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) hideNotifier?.notifyHidden()
    }
}
