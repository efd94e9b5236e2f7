package app.telvemex

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen

class HomeTabFragment : BottomBarFragment(){

    override fun getCurrentTab(): MainTab = MainTab.HOME

    companion object {
        fun createRoute() = HomeTabFragment().toFeatureScreen()
    }

    /**
     * Each call builds a new TelveMexFragment, shown under the HOME tab.
     */
    override fun getCurrentFragment(): Fragment = TelveMexFragment()
}
