package extensions

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Keeps the view below the status bar: its top padding becomes its own padding plus the system
 * window's top inset, each time insets are applied.
 */
fun doOnApplyWindowInsets(view: View) {
    val initialTop = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, initialTop + insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
        insets
    }
}
