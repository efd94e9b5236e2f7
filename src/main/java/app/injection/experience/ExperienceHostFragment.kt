/*
 * Hosts ExperienceFragment under the bottom bar, passing its own arguments through unchanged and
 * reporting HOME as its tab.
 */
package app.injection.experience

import app.core.di.BottomBarFragment
import app.core.di.MainTab

class ExperienceHostFragment : BottomBarFragment() {

    override fun getCurrentFragment() = ExperienceFragment.newInstance(arguments)

    override fun getCurrentTab() = MainTab.HOME

    companion object {
    }

    override fun onDestroyView() =
            super.onDestroyView()

}
