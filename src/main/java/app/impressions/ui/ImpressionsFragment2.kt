/*
 * Hosts the impressions screen under the home bottom-bar tab and hands its own arguments,
 * including ARGUMENT_IS_ROOT, to the inner ImpressionsFragment.
 */
package app.impressions.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class ImpressionsFragment2 : BottomBarFragment() {

    override fun getCurrentFragment(): Fragment {
        return ImpressionsFragment.newInstance(arguments)
    }

    override fun getCurrentTab(): MainTab {
        return MainTab.HOME
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores isRoot in the arguments bundle that getCurrentFragment later forwards.
         */
        private fun createInstance(isRoot: Boolean): ImpressionsFragment2 {
            val fragment = ImpressionsFragment2()
            val args = bundleOf("ARGUMENT_IS_ROOT" to isRoot)
            fragment.arguments = args
            return fragment
        }

        /**
         * Wraps a fresh instance as a NavigationScreen through toFeatureScreen.
         */
        fun newRootScreen(isRoot: Boolean): NavigationScreen {
            return createInstance(isRoot).toFeatureScreen()
        }
    }
}
