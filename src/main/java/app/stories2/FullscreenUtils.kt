/*
 * Switches an activity between a normal look and an immersive fullscreen one. Each public function
 * forwards to a private one that sets or clears the same two window flags, picks a display-cutout
 * mode on Android P and later, and replaces the decor view's system UI flags. The two halves
 * mirror each other, so calling show after hide restores visible bars and the default cutout mode.
 */
package app.stories2

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import app.display.DisplayCutoutHelper

fun showSystemBars(activity: Activity) {
    applyShowSystemBars(activity)
}

fun hideSystemBars(activity: Activity) {
    applyHideSystemBars(activity)
}

private fun applyShowSystemBars(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        DisplayCutoutHelper.setCutoutMode(activity.window.attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT)
    }

    activity.window.decorView.apply {
        // Assigning rather than OR-ing replaces every flag that hide set.
        systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

private fun applyHideSystemBars(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    // Cutout modes exist only from API 28, hence the check; SHORT_EDGES lets content draw into the
    // cutout along the short edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        DisplayCutoutHelper.setCutoutMode(activity.window.attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
    }

    activity.window.decorView.apply {
        // LAYOUT_FULLSCREEN lays content out under the status bar area, FULLSCREEN hides the
        // status bar, and IMMERSIVE keeps bars hidden through touches until an edge swipe.
        systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
