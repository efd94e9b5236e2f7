package app.support

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The colour of the resource [colorRes] in the fragment's context. */
@ColorInt
fun Fragment.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/** The colour of the resource [colorRes] in the view's context. */
@ColorInt
fun View.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
