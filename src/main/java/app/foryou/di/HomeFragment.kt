/*
 * Puts a fresh ForYouFragment under the HOME tab of the bottom-bar shell; create wraps a new
 * instance as a navigation screen.
 */
package app.foryou.di

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class HomeFragment : BottomBarFragment() {

    override fun getCurrentFragment(): Fragment = ForYouFragment()

    override fun getCurrentTab(): MainTab = MainTab.HOME

    companion object {
        fun create(): NavigationScreen = HomeFragment().toFeatureScreen()
    }
}
