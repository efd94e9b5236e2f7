package app.support

import android.graphics.Color
import androidx.annotation.ColorInt

/** This colour text ("#RRGGBB", "#AARRGGBB" or a colour name) as a colour; [default] when null or not a colour. */
@ColorInt
fun String?.parseColor(@ColorInt default: Int = Color.TRANSPARENT): Int {
    if (this.isNullOrBlank()) return default
    return try {
        Color.parseColor(this.trim())
    } catch (e: IllegalArgumentException) {
        default
    }
}
