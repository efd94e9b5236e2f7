/*
 * Bottom-bar fragment for the HOME tab whose content is BrivoZoFragment's main screen; create
 * wraps a new instance as a navigation screen via toFeatureScreen.
 */
package app.brivozo

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

open class HomeFragment : BottomBarFragment() {
    override fun getCurrentTab(): MainTab = MainTab.HOME

    override fun getCurrentFragment(): Fragment = BrivoZoFragment.mainScreen().createFragment()

    companion object {
        fun create(): NavigationScreen = HomeFragment().toFeatureScreen()
    }
}
