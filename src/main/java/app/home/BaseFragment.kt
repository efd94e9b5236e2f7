/*
 * Hosts the home tab in the bottom-bar shell: it reports MainTab.HOME as its tab and shows the
 * fragment built from BrivoZoFragment's main screen.
 */
package app.home

import androidx.fragment.app.Fragment
import app.brivozo.BrivoZoFragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

open class BaseFragment: BottomBarFragment() {

    companion object {

        fun newInstance(): NavigationScreen {
            val fragment = BaseFragment()
            return fragment.toFeatureScreen()
        }
    }

    override fun getCurrentTab(): MainTab = MainTab.HOME

    override fun getCurrentFragment(): Fragment = BrivoZoFragment.mainScreen().createFragment()
}
