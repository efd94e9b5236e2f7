package app.support

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Sets the compound drawables by resource id, on the start/top/end/bottom sides; a side given null
 * (or left out) shows no drawable.
 */
fun TextView.setDrawables(
    @DrawableRes start: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes end: Int? = null,
    @DrawableRes bottom: Int? = null
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start ?: 0, top ?: 0, end ?: 0, bottom ?: 0)
