package app.support

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/** Colours the status bar of the fragment's activity; see [StatusBarUtils.setStatusBarColor]. */
fun Fragment.setStatusBarColor(@ColorRes color: Int, isLightIcons: Boolean = false) =
    StatusBarUtils.setStatusBarColor(this, color, isLightIcons)

/** Same, and gives [view] a top padding of the status-bar height. */
fun Fragment.setStatusBarColor(view: View, @ColorRes color: Int, isLightIcons: Boolean = false) =
    StatusBarUtils.setStatusBarColor(this, view, color, isLightIcons)
