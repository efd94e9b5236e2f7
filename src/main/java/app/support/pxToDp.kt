package app.support

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts pixels to density-independent pixels with the system display density. */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
