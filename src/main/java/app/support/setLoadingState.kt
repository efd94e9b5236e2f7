package app.support

import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * While a request of the screen runs, its window takes no touches; false (the default) gives them
 * back. The flag lives on the activity's window, so a screen resets it when it leaves.
 */
fun Fragment.setLoadingState(isLoading: Boolean = false) {
    val window = activity?.window ?: return
    if (isLoading) {
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
