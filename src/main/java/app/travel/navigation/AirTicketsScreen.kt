/*
 * Describes the air tickets tab as a Cicerone screen whose fragment is a new MainTabsFragment
 * instance.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import app.payment2.MainTabsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object AirTicketsScreen: SupportAppScreen() {
    override fun getFragment(): Fragment {
        return MainTabsFragment.newInstance()
    }
}
