/*
 * Root fragment of the operations bottom-bar tab. It reports MainTab.OPERATIONS and supplies an
 * OperationsESFragment built from its own arguments as the current fragment. createScreen wraps
 * newInstance into a NavigationScreen for navigation.
 */
package app.ui.operations

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFragmentScreen
import app.navigation.NavigationScreen

class OperationsRootFragment : BottomBarFragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    override fun getCurrentTab() = MainTab.OPERATIONS

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getCurrentFragment(): Fragment {
        return OperationsESFragment.newInstance(arguments)
    }

    fun getViewById(id: Int): View? {
        // getOrPut treats a stored null as absent, so ids not found are looked up again on the
        // next call.
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    companion object {
        private const val ARGUMENT_IS_ROOT = "ARGUMENT_IS_ROOT"

        fun newInstance(isRoot: Boolean) =
            OperationsRootFragment().apply {
                // The isRoot flag reaches OperationsESFragment only through these arguments, which
                // getCurrentFragment passes on whole.
                arguments = bundleOf(ARGUMENT_IS_ROOT to isRoot)
            }

        fun createScreen(isRoot: Boolean = true): NavigationScreen {
            return newInstance(isRoot).toFragmentScreen()
        }
    }
}
