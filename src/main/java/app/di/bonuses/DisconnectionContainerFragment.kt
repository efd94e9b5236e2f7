/*
 * Hosts the disconnection bonus stats screen inside the bottom-bar shell with the home tab
 * selected, and create wraps a new instance as a feature screen for navigation.
 */
package app.di.bonuses

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen

class DisconnectionContainerFragment : BottomBarFragment() {
    override fun getCurrentTab(): MainTab = MainTab.HOME

    override fun getCurrentFragment(): Fragment {
        return DisconnectionBonusStatsFragment()
    }

    companion object {
        fun create() = DisconnectionContainerFragment().toFeatureScreen()
    }
}
