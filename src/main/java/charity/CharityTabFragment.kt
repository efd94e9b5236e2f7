/*
 * Hosts the charity list as a bottom-bar tab's content and reports the HOME tab. Its arguments,
 * including any "ARG_FUND_LIST" entry written by createScreen, go unchanged to
 * CharityListFragment.
 */
package charity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.CharityInfo

class CharityTabFragment : BottomBarFragment() {

    override fun getCurrentFragment(): Fragment = CharityListFragment.newInstance(arguments)

    override fun getCurrentTab(): MainTab = MainTab.HOME

    companion object {
        fun createScreen(fundList: CharityInfo? = null): NavigationScreen = CharityTabFragment().apply {
            arguments = bundleOf("ARG_FUND_LIST" to fundList)
        }.toFeatureScreen()
    }
}
