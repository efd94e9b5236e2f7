package app.support

import android.content.res.Resources

/**
 * Read once at class load; never refreshed.
 */
val screenWidthPx: Int = Resources.getSystem().displayMetrics.widthPixels
