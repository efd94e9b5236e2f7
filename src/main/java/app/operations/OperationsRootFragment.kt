/*
 * Bottom-bar root for the operations screen. newInstance stores the isRoot flag, and
 * getCurrentFragment hands the whole arguments bundle to OperationsFragment. getCurrentTab reports
 * OPERATIONS only when the flag is true, and HOME otherwise, including when the arguments are
 * missing.
 */
package app.operations

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class OperationsRootFragment : BottomBarFragment() {

  companion object {

    fun newInstance(isRoot: Boolean): OperationsRootFragment {
      val fragment = OperationsRootFragment()
      fragment.arguments = bundleOf("ARGUMENT_IS_ROOT" to isRoot)
      return fragment
    }

    fun buildNavigationScreen(isRoot: Boolean = false): NavigationScreen {
      return newInstance(isRoot).toFeatureScreen()
    }
  }

  override fun getCurrentFragment(): Fragment {
    return OperationsFragment.newInstance(arguments)
  }

  override fun getCurrentTab(): MainTab {
    return MainTab.OPERATIONS.takeIf { arguments?.getBoolean("ARGUMENT_IS_ROOT", false) ?: false }
      ?: MainTab.HOME
  }
}
