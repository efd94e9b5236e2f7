package app.di3

import auth.events.ResultRelay
import auth.events.ResultSource
import app.navigation.AppRouter
import app.travel.navigation.TabsNavigationRouter
import app.travel.navigation.NavigationRouter as TravelRouter
import pt.e_2
import pt.f_2
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

class NavigationModule {
    /**
     * Each holder/router provider pair reads the same Cicerone. A navigator set on the holder
     * drives that router only if both come from one module instance.
     */
    private val travelNavigationRouter: Cicerone<TravelRouter> = Cicerone.create(TravelRouter())
    private val tabsNavigationRouter: Cicerone<TabsNavigationRouter> = Cicerone.create(TabsNavigationRouter())
    private val flightSearchTabNavigation: Cicerone<f_2> = Cicerone.create(f_2())
    private val webViewTabNavigation: Cicerone<f_2> = Cicerone.create(f_2())

    /**
     * The tab holders are handed out as e_2 (every holder a Cicerone gives out is one), the form the
     * tab fragments take them in.
     */
    fun provideTabsNavigatorHolder(): e_2 = tabsNavigationRouter.navigatorHolder as e_2

    fun provideTabsRouter(): TabsNavigationRouter = tabsNavigationRouter.router

    fun provideTravelNavigatorHolder(): NavigatorHolder = travelNavigationRouter.navigatorHolder

    fun provideTravelRouter(): TravelRouter = travelNavigationRouter.router

    /**
     * Each call makes a new relay, so results reach only holders of the same instance.
     */
    fun provideNavigation(): ResultSource = ResultRelay()

    fun provideFlightSearchNavigatorHolder(): e_2 = flightSearchTabNavigation.navigatorHolder as e_2

    fun provideFlightSearchRouter(): f_2 = flightSearchTabNavigation.router

    fun provideWebViewNavigatorHolder(): e_2 = webViewTabNavigation.navigatorHolder as e_2

    fun provideWebViewRouter(): f_2 = webViewTabNavigation.router

    /**
     * Each call makes a new Cicerone. Pass that same object to navigatorHolderOf and routerOf, or
     * the holder and router stay disconnected.
     */
    fun createCicerone(router: AppRouter): Cicerone<Router> {
        return Cicerone.create(router)
    }

    fun navigatorHolderOf(cicerone: Cicerone<Router>): NavigatorHolder = cicerone.navigatorHolder

    fun routerOf(cicerone: Cicerone<Router>): Router = cicerone.router

    companion object
}
