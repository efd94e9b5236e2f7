package app.support

import android.graphics.Color

/**
 * Reads a colour string such as "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException for a
 * string Color cannot parse.
 */
fun String.parseColor(): Int = Color.parseColor(this)
