package app.support

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/** Colours the status bar of this fragment's activity (dark icons). */
fun Fragment.setStatusBarColor(@ColorRes color: Int) = StatusBarUtils.setStatusBarColor(this, color)
