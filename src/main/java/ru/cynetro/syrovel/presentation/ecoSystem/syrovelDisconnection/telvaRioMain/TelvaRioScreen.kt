/*
 * Places TelvaRioMainFragment inside the bottom-bar container under the HOME tab; createScreen
 * wraps a new container for navigation.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class TelvaRioScreen : BottomBarFragment() {

    override fun getCurrentFragment(): Fragment = TelvaRioMainFragment()

    override fun getCurrentTab(): MainTab = MainTab.HOME

    companion object {
        fun createScreen(): NavigationScreen = TelvaRioScreen().toFeatureScreen()
    }
}
