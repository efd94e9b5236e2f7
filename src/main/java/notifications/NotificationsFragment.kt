/*
 * Host for the bottom-bar tab. create() wraps a new instance as a NavigationScreen, and the host
 * shows a NotificationsESFragment under the HOME tab.
 */
package notifications

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class NotificationsFragment : BottomBarFragment() {

    companion object {

        fun create(): NavigationScreen =
            NotificationsFragment().toFeatureScreen()
    }

    /**
     * Each call creates a new NotificationsESFragment.
     */
    override fun getCurrentFragment(): Fragment = NotificationsESFragment()

    override fun getCurrentTab() = MainTab.HOME
}
