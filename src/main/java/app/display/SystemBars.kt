/*
 * Switches an activity window between normal display and full-screen immersive display. Each
 * direction sets the window flags, the display cutout mode on Android P and later, and the decor
 * view's system UI visibility. Showing the bars clears the flags that hiding adds.
 */
package app.display

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

fun Activity.showSystemBars() = showBars()

fun Activity.hideSystemBars() = hideBars()

private fun Activity.showBars() {
    window.run {
        clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The cutout mode attribute exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            DisplayCutoutHelper.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT)

        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

private fun Activity.hideBars() {
    window.run {
        addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            // Short-edges mode lets content extend into the cutout area along the short screen
            // edges.
            DisplayCutoutHelper.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)

        // LAYOUT_FULLSCREEN lays content out behind the status bar, and FULLSCREEN hides the
        // status bar.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
}
