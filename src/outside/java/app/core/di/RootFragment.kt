package app.core.di

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics3.BaseVmFragment
import app.mvvm.BaseViewModel
import view.binding.c_2
import oe.e_2
import ru.melrano.syrovel.R

inline fun <reified VM : BaseViewModel> BaseVmFragment<VM>.bindNavigationIcon(
        toolbar: Toolbar,
        useBlackIcon: Boolean = false,
        noinline observer: e_2<Unit>? = null
) {
    // Root fragments show no back arrow
    toolbar.navigationIcon = if (isRootFragment()) null else {
        ContextCompat.getDrawable(
          H2(),
          if (useBlackIcon) {
              R.drawable.ic_arrow_back_black
          } else {
              R.drawable.ic_arrow_back_white
          }
        )
    }
    observer?.let { bindObservable(c_2.b(toolbar), it) }
}

/**
 * Missing arguments or a missing key both mean not root.
 */
fun Fragment.isRootFragment(): Boolean = v0()?.getBoolean("IS_ROOT_BUNDLE_KEY") ?: false

fun Fragment.markAsRoot(isRoot: Boolean): Fragment {
    // Copies the current arguments so their other keys survive adding the flag.
    val bundle = v0()?.let {
        Bundle(it)
    } ?: Bundle()
    bundle.putRootFlag(isRoot)
    R2(bundle)
    return this
}

fun Bundle.putRootFlag(isRoot: Boolean) {
    // Must match the key read in isRootFragment.
    putBoolean("IS_ROOT_BUNDLE_KEY", isRoot)
}
