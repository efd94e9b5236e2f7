package app.support

import android.widget.TextView

/**
 * Sets the compound drawables by resource id (start and end follow the layout direction); a null
 * side is cleared.
 */
fun TextView.setDrawable(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start ?: 0, top ?: 0, end ?: 0, bottom ?: 0)
}
