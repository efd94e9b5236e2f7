/*
 * Marks fragments as navigation roots through a boolean argument and uses that flag to decide
 * whether a toolbar shows a back arrow. markAsRoot writes the flag, isRootFragment reads it, and
 * bindNavigationIcon sets the icon and optionally binds navigation clicks to an observer.
 */
package app.core.di

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics3.BaseVmFragment
import app.mvvm.BaseViewModel
import view.binding.navigationClicks
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R

inline fun <reified VM : BaseViewModel> BaseVmFragment<VM>.bindNavigationIcon(
        toolbar: Toolbar,
        useBlackIcon: Boolean = false,
        observer: Consumer<Unit>? = null
) {
    // Root fragments show no back arrow
    toolbar.navigationIcon = if (isRootFragment()) null else {
        ContextCompat.getDrawable(
          requireContext(),
          if (useBlackIcon) {
              R.drawable.ic_arrow_back_black
          } else {
              R.drawable.ic_arrow_back_white
          }
        )
    }
    // The observer is bound even on root fragments, where no icon is shown.
    observer?.let { toolbar.navigationClicks().bindConsumer(it) }
}

/**
 * Missing arguments or a missing key both count as not root.
 */
fun Fragment.isRootFragment(): Boolean = arguments?.getBoolean("IS_ROOT_BUNDLE_KEY") ?: false

fun Fragment.markAsRoot(isRoot: Boolean): Fragment {
    // Copies the existing arguments so their other entries are kept when the flag is added.
    val bundle = arguments?.let {
        Bundle(it)
    } ?: Bundle()
    bundle.putRootFlag(isRoot)
    arguments = bundle
    return this
}

fun Bundle.putRootFlag(isRoot: Boolean) {
    putBoolean("IS_ROOT_BUNDLE_KEY", isRoot)
}
