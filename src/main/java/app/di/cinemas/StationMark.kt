/*
 * Builds a small round mark sized by the small-indent dimension and tinted with the given colour.
 * It returns null if the drawable can't be loaded, and the tint applies only when the drawable is
 * a GradientDrawable.
 */
package app.di.cinemas

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.res.ResourcesCompat
import ru.melrano.syrovel.R

fun Context.createStationMark(color: Int): Drawable? = resources.createStationMark(color)

fun Resources.createStationMark(color: Int): Drawable? {
    val size = getDimensionPixelSize(R.dimen.indent_small)
    return ResourcesCompat.getDrawable(this, R.drawable.small_circle_station_mark, null)?.let {
        it.also {
            // Bounds must be set, because the image span sizes and draws the mark from them.
            it.setBounds(0, 0, size, size)
            (it as? GradientDrawable)?.setColor(color)
        }
    }
}
