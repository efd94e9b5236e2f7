package app.navigation

import ru.terrakok.cicerone.Router

/**
 * The router the app's main Cicerone is built on (NavigationModule.createCicerone).
 */
open class AppRouter : Router()
