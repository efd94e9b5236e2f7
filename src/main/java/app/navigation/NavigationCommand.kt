package app.navigation

/** An element of a deep-link screen chain (AppDestination.toScreenChain): a Cicerone screen. */
typealias NavigationCommand = ru.terrakok.cicerone.Screen
