package app.support

import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Status-bar colour and inset helpers for fragments; they work on the host activity's window. */
object StatusBarUtils {

    /** Asks the fragment's view to have the window insets applied again. */
    fun update(fragment: Fragment) {
        fragment.view?.let { ViewCompat.requestApplyInsets(it) }
    }

    /** Puts back the status-bar colour of the activity's theme, with dark icons. */
    fun reset(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val value = TypedValue()
        if (activity.theme.resolveAttribute(android.R.attr.statusBarColor, value, true)) {
            activity.window.statusBarColor = value.data
        }
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.isAppearanceLightStatusBars = true
    }

    /** Colours the status bar; light icons are meant for a dark [color]. */
    fun setStatusBarColor(fragment: Fragment, @ColorRes color: Int, isLightIcons: Boolean = false) {
        val activity = fragment.activity ?: return
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.isAppearanceLightStatusBars = !isLightIcons
    }

    /** Colours the status bar and gives [view] a top padding of the status-bar height. */
    fun setStatusBarColor(fragment: Fragment, view: View, @ColorRes color: Int, isLightIcons: Boolean = false) {
        setStatusBarColor(fragment, color, isLightIcons)
        applyStatusBarPadding(fragment, view)
    }

    /** Keeps [view]'s top padding equal to the status-bar height. */
    fun applyStatusBarPadding(fragment: Fragment, view: View) {
        val start = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, start + top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Moves [view] below the status bar by its top margin. */
    fun applyStatusBarInset(fragment: Fragment, view: View) {
        val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        val start = params.topMargin
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            (v.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin = start + top
            v.requestLayout()
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
