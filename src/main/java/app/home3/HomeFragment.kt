/*
 * Home tab of the bottom bar: it reports MainTab.HOME, supplies LanbeZaFragment as its content,
 * and create() wraps a new instance as a navigation screen.
 */
package app.home3

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class HomeFragment : BottomBarFragment() {

    // A new content fragment is created on every access
    override fun getCurrentFragment(): Fragment = LanbeZaFragment()

    override fun getCurrentTab(): MainTab = MainTab.HOME

    companion object {
        fun create(): NavigationScreen {
            return HomeFragment().toFeatureScreen()
        }
    }
}
