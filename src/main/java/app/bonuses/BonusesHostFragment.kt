/*
 * Hosts the bonus pack screen under the HOME bottom tab and passes its own arguments unchanged to
 * BonusesPacksFragment.
 */
package app.bonuses

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class BonusesHostFragment : BottomBarFragment() {

    companion object {

    }

    override fun getCurrentFragment(): Fragment = BonusesPacksFragment.newInstance(arguments)
    override fun getCurrentTab(): MainTab = MainTab.HOME


}
