/*
 * Bottom-bar host for the HOME tab; its content is a new ExchangeFragment on each request, and
 * provideFactory wraps a fresh host instance as a navigation screen.
 */
package app.di.home

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class ExchangeTabFragment : BottomBarFragment() {

    override fun getCurrentFragment(): Fragment {
        return ExchangeFragment()
    }


    override fun getCurrentTab() = MainTab.HOME

    companion object {
        fun provideFactory(): NavigationScreen = ExchangeTabFragment().toFeatureScreen()
    }
}
