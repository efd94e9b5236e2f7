/*
 * Holds one Cicerone per navigation area: travel, tabs, flight search and web view. Each Cicerone
 * pairs a router with a navigator holder. Commands sent through a router reach only a navigator
 * attached to that same Cicerone's holder, so a router and its holder must come from the same
 * pair. Because the four pairs are created once per module instance, repeated provide calls return
 * the same objects. The createCicerone path instead builds a new pair on each call.
 */
package app.di3

import auth.events.ResultRelay
import auth.events.ResultSource
import app.navigation.AppRouter
import app.travel.navigation.TabsNavigationRouter
import app.travel.navigation.NavigationRouter as TravelRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

class NavigationModule {
    /**
     * Created when the module is constructed, so every provider below hands out this module's
     * single router and holder for that area.
     */
    private val travelNavigationRouter: Cicerone<TravelRouter> = Cicerone.create(TravelRouter())
    private val tabsNavigationRouter: Cicerone<TabsNavigationRouter> = Cicerone.create(TabsNavigationRouter())
    private val flightSearchTabNavigation: Cicerone<Router> = Cicerone.create(Router())
    private val webViewTabNavigation: Cicerone<Router> = Cicerone.create(Router())

    /**
     * The tab holders are handed out as NavigatorHolder, the form the tab fragments take them in.
     */
    fun provideTabsNavigatorHolder(): NavigatorHolder = tabsNavigationRouter.navigatorHolder

    fun provideTabsRouter(): TabsNavigationRouter = tabsNavigationRouter.router

    fun provideTravelNavigatorHolder(): NavigatorHolder = travelNavigationRouter.navigatorHolder

    fun provideTravelRouter(): TravelRouter = travelNavigationRouter.router

    /**
     * Builds a new ResultRelay on each call, unlike the routers, which are shared.
     */
    fun provideNavigation(): ResultSource = ResultRelay()

    fun provideFlightSearchNavigatorHolder(): NavigatorHolder = flightSearchTabNavigation.navigatorHolder

    fun provideFlightSearchRouter(): Router = flightSearchTabNavigation.router

    fun provideWebViewNavigatorHolder(): NavigatorHolder = webViewTabNavigation.navigatorHolder

    fun provideWebViewRouter(): Router = webViewTabNavigation.router

    /**
     * Builds a new Cicerone around the given AppRouter on each call; navigatorHolderOf and
     * routerOf then take its two halves, and both must be given the same instance.
     */
    fun createCicerone(router: AppRouter): Cicerone<Router> {
        return Cicerone.create(router)
    }

    fun navigatorHolderOf(cicerone: Cicerone<Router>): NavigatorHolder = cicerone.navigatorHolder

    fun routerOf(cicerone: Cicerone<Router>): Router = cicerone.router

    companion object
}
