package commands

import ru.terrakok.cicerone.commands.Command

/** Goes back to the back-stack entry named screenKey; a null key means the root. */
class BackToKey(val screenKey: String?) : Command
