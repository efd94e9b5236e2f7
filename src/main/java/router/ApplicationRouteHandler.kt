package router

import ru.terrakok.cicerone.Screen

/**
 * Implemented by the host activity: carries out the routes a view model pushes (see
 * app.reactive.ViewBinder.bindRouter).
 */
interface ApplicationRouteHandler {

    /** Opens a chain of screens (BaseViewModel.routeChains). */
    fun handleScreens(screens: List<Screen>)

    /** Opens a screen on top of the current one (BaseViewModel.secondaryRoutes). */
    fun forward(screen: Screen)

    /** Opens a screen by its kind: activity, browser link or fragment (BaseViewModel.primaryRoutes). */
    fun onHandleApplicationRoute(screen: Screen)

    /** Closes the current screen. */
    fun onCloseNavigation()
}
