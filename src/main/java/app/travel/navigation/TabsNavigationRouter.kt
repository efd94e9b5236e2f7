/*
 * Router whose navigateTo sends a plain Forward, which TabsNavigator turns into a tab switch.
 */
package app.travel.navigation

import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen

class TabsNavigationRouter : Router() {

    override fun navigateTo(screen: Screen) {
        executeCommands(Forward(screen))
    }

}
