/*
 * Bottom-bar host for the home tab: it reports MainTab.HOME, supplies a new NotificationsFragment
 * as its content, and create wraps a fresh instance as a feature screen.
 */
package app.notifications

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class HomeFragment : BottomBarFragment() {

    companion object {
        fun create(): NavigationScreen = HomeFragment().toFeatureScreen()
    }

    override fun getCurrentFragment(): Fragment = NotificationsFragment()

    override fun getCurrentTab(): MainTab = MainTab.HOME
}
