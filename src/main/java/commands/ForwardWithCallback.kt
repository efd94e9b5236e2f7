package commands

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

/**
 * Opens [screen] like Forward, and also tells the navigator's screen listener which screen it was.
 */
class ForwardWithCallback(val screen: Screen) : Command
