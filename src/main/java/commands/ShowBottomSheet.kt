package commands

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

/** Opens the screen's fragment as a bottom sheet (handled by app.travel.navigation.FragmentNavigator). */
class ShowBottomSheet(val screen: Screen) : Command
