package app.navigation

/** A route a view model pushes to its view: a Cicerone screen. */
typealias NavCommand = ru.terrakok.cicerone.Screen
