/*
 * Bottom-bar screen for the GAMES tab: it supplies a new PlayerMainFragment each time content is
 * requested, and create() wraps a new instance with toFeatureScreen.
 */
package app.games2

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen

class GamesFragment : BottomBarFragment() {

    companion object {
        fun create() = GamesFragment().toFeatureScreen()
    }

    override fun getCurrentFragment(): Fragment {
        return PlayerMainFragment()
    }

    override fun getCurrentTab(): MainTab {
        return MainTab.GAMES
    }
}
