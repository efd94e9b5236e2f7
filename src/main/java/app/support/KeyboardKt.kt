package app.support

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard shown for [view]'s window. */
fun dismissKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Shows the soft keyboard for the activity's focused view. */
fun Fragment.showKeyboard() {
    val focused = activity?.currentFocus ?: view ?: return
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}
