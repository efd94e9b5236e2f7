package app.travel.navigation

import ru.terrakok.cicerone.commands.Forward
import pt.f_2
import ru.terrakok.cicerone.Screen

class TabsNavigationRouter : f_2() {

    /**
     * TabsNavigator handles Forward by switching tabs instead of stacking screens.
     */
    fun navigateTo(screen: Screen) {
        a(Forward(screen))
    }

}
