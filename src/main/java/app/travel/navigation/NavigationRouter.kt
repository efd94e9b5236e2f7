/*
 * Cicerone Router with shortcuts that dispatch a plain Back, a ShowBottomSheet or a
 * DismissBottomSheet command to the attached navigator; navigateTo and newRootChain only defer to
 * the parent.
 */
package app.travel.navigation

import commands.DismissBottomSheet
import commands.ShowBottomSheet
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back

class NavigationRouter : Router() {

    fun goBack() {
        executeCommands(Back())
    }

    fun clearStack() {
        // Sends DismissBottomSheet, which FragmentNavigator handles by dismissing only the most
        // recently added bottom sheet.
        executeCommands(DismissBottomSheet)
    }

    fun showBottomSheet(screen: SupportAppScreen) {
        executeCommands(ShowBottomSheet(screen))
    }

    override fun navigateTo(screen: Screen) {
        super.navigateTo(screen)
    }

    override fun newRootChain(vararg screens: Screen) {
        super.newRootChain(*screens)
    }
}
