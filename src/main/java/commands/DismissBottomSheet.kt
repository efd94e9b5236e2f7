package commands

import ru.terrakok.cicerone.commands.Command

/** Dismisses the topmost open bottom sheet (handled by app.travel.navigation.FragmentNavigator). */
object DismissBottomSheet : Command
