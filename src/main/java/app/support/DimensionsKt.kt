/*
 * Converts dp and sp sizes to pixels using the system display metrics, not those of an app
 * context.
 */
package app.support

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun Float.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Rounds, unlike dpToPx, which truncates: 3 dp at density 2.625 is 7.875, giving 8 here and 7
 * there.
 */
fun Int.dpToPxRounded(): Int = this.toFloat().dpToPxFloat().roundToInt()

fun Int.dpToPx(): Int = this.toFloat().dpToPxFloat().toInt()

fun Float.spToPx(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics).roundToInt()
