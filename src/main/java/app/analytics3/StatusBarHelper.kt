/*
 * Adjusts an Activity's status bar: its color, its light or dark icons, and whether content is
 * laid out under it. setupTranslucentStatusBar keeps content fitted below the bar.
 * applyStatusBarWithOffset and applyTransparentStatusBar draw under the bar instead and push a
 * given view down by the bar's height. Every path toggles fitsSystemWindows on the view with id
 * container, which must exist in the activity's layout.
 */
package app.analytics3

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import ru.melrano.syrovel.R

object StatusBarHelper {

  fun setupTranslucentStatusBar(activity: Activity, colorStatusBar: Int) {
    activity.window.apply {
      // The translucent flag is cleared so that statusBarColor takes effect, and
      // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar.
      clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = colorStatusBar
    }
    // Assigning rather than OR-ing drops any light-status-bar flag set earlier.
    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    activity.setContentFitsWindow(true)
  }

  fun enableLightStatusBar(activity: Activity) {
    activity.window.setLightStatusBar(true)
  }

  fun disableLightStatusBar(activity: Activity) {
    activity.window.setLightStatusBar(false)
  }

  @TargetApi(21)
  fun applyStatusBarWithOffset(activity: Activity, offsetView: View, colorStatusBar: Int) {
    activity.setContentFitsWindow(false)
    activity.applyStatusBarColor(colorStatusBar)
    offsetView.applyTopMargin()
  }

  @TargetApi(21)
  fun applyTransparentStatusBar(activity: Activity, offsetView: View) {
    activity.setContentFitsWindow(false)
    activity.makeStatusBarTransparent()
    offsetView.applyTopMargin()
  }

  /**
   * Flips only the light-bar bit and keeps the other visibility flags; a light bar shows dark
   * icons.
   */
  private fun Window.setLightStatusBar(isLight: Boolean) {
    decorView.apply {
      systemUiVisibility = if (isLight) {
        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      } else {
        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
      }
    }
  }

  private fun Activity.applyStatusBarColor(color: Int) {
    window.statusBarColor = color
    // Replaces all visibility flags, which clears the light-bar bit; call enableLightStatusBar
    // afterwards if it is needed.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
  }

  private fun Activity.makeStatusBarTransparent() {
    applyStatusBarColor(Color.TRANSPARENT)
  }

  private fun View.applyTopMargin() {
    // The tag marks views that already got the status bar offset
    if (getTag(-123) == true) return

    // The tag means repeated calls add the height only once: a top margin of 8 px with a 24 px bar
    // becomes 32 px and stays there. The cast throws if the parent does not use margin layout
    // params.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(layoutParams.leftMargin,
        layoutParams.topMargin + getStatusBarHeight(context),
        layoutParams.rightMargin,
        layoutParams.bottomMargin)
    setTag(-123, true)
  }

  private fun getStatusBarHeight(context: Context): Int {
    // Looks up the platform dimen by name; if it is missing, resourceId is 0 and
    // getDimensionPixelSize throws.
    val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return context.resources.getDimensionPixelSize(resourceId)
  }

  private fun Activity.setContentFitsWindow(fitsWindow: Boolean) {
    // requestFitSystemWindows dispatches insets again, so the changed fitsSystemWindows takes
    // effect at once.
    findViewById<ViewGroup>(R.id.container).apply {
      fitsSystemWindows = fitsWindow
      setClipToPadding(fitsWindow)
      requestFitSystemWindows()
    }
  }
}
