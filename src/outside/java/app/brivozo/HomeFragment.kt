package app.brivozo

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

open class HomeFragment : BottomBarFragment() {
    override val currentTab: MainTab get() = MainTab.HOME

    override val currentFragment: Fragment
        get() = BrivoZoFragment.invoke().fragment

    companion object {
        fun create(): NavigationScreen = HomeFragment().toFeatureScreen()
    }
}
