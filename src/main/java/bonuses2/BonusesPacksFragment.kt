/*
 * Hosts the bonus pack screen under the home tab, passing its own arguments to the inner fragment.
 */
package bonuses2

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class BonusesPacksFragment : BottomBarFragment() {

    companion object {}

    override fun getCurrentTab(): MainTab = MainTab.HOME

    override fun getCurrentFragment(): Fragment = BonusesPacksESFragment.newInstance(arguments)

}
