package app.travel.navigation

import commands.DismissBottomSheet
import commands.ShowBottomSheet
import pt.f_2
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back

class NavigationRouter : f_2() {

    fun goBack() {
        a(Back())
    }

    /**
     * Sends DismissBottomSheet, which FragmentNavigator handles by dismissing only the topmost
     * bottom sheet.
     */
    fun clearStack() {
        a(DismissBottomSheet)
    }

    fun showBottomSheet(screen: SupportAppScreen) {
        a(ShowBottomSheet(screen))
    }

    fun navigateTo(screen: Screen) {
        e(screen)
    }

    fun newRootChain(vararg screens: Screen) {
        g(*screens)
    }
}
