/*
 * Drives the travel tabs: turns tab selection events into TabsNavigationRouter navigation plus
 * analytics, loads the bonus balance, and handles home clicks and city changes. The event handlers
 * are bound in onPause, which also requests the balance. selectedTab keeps the current tab, so
 * selecting the same tab again does nothing, and resetTab sets it back to UNDEFINED so the next
 * selection navigates again. cityPosition holds the last city seen, so a changed city returns to
 * the first TravelPageType value.
 */
package app.travel2

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.travel.navigation.AirTicketsScreen
import app.travel.navigation.CarsScreen
import app.travel.navigation.ExcursionsScreen
import app.travel.navigation.HotelsScreen
import app.travel.navigation.RailwaysTicketsScreen
import app.travel.navigation.TabsNavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.melrano.syrovel.R

class TravelTabsViewModel(
    tabsNavigationRouter: TabsNavigationRouter,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val router = tabsNavigationRouter
    /**
     * Event name used for every tab selection analytics event in selectTab.
     */
    private val viewKey = "travelUnitView"
    /**
     * Filled by updateBalance through observeResult.
     */
    val balance  = StateHolder<Balance>()
    /**Вкладка, на которую нужно перейти, и её название для аналитики */
    val tabSelection = EventRelay<Pair<TravelPageType, String>>()
    private val homeClicks = EventRelay<Unit>()
    val cityPositionEvents = EventRelay<Unit>()
    private val cityPosition = StateRelay<City.CityPosition>()
    /**
     * Starts at UNDEFINED, as resetTab sets it, so the first selection of any real tab passes the
     * inequality check in the tabSelection handler.
     */
    private val selectedTab = StateRelay(TravelPageType.UNDEFINED)

    override fun onPause() {
        updateBalance()

        // Example: selecting HOTELS while HOTELS is selected does nothing; from AIR_TICKETS it
        // navigates, tracks the name and stores HOTELS.
        bindEvent(tabSelection) { (tab, name) ->
            if (selectedTab.value != tab) {
                navigateToTab(tab)
                selectTab(tab, name)
            }
        }

        bindEvent(homeClicks) {
            trackLabeledEvent(
                "account",
                "goToAccount",
                listOf("method:balance")
            )
            pushSecondaryRoute(MainBottomBarFragment.newScreen(R.id.actionHome))
        }

        bindEvent(cityPositionEvents) {
            // Navigates only when a previous city is known and the stored one differs; on the
            // first event the stored city is only recorded.
            if (cityPosition.hasValue() && preferences.cityPosition != cityPosition.value) {
                navigateToTab(TravelPageType.values().first())// после смены города возвращаемся на начальную страницу и сбрасываем выделение вкладки
                sendState(selectedTab, TravelPageType.values().first())
            }

            // Records the stored city for the next comparison; a null stored city leaves the
            // previous one in place.
            preferences.cityPosition?.let {
                sendState(cityPosition, it)
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
    }

    fun resetTab() {
        sendState(selectedTab, TravelPageType.UNDEFINED)
    }

    fun selectTab(travelPageType: TravelPageType, formattedName: String) {
        // Example: formattedName "Hotels" gives the label travelUnitName:Hotels.
        val label= "travelUnitName:${formattedName}"
        trackLabeledEvent("travel", viewKey, listOf(label))

        sendState(selectedTab, travelPageType)
    }

    private fun updateBalance() {
        // Each call starts a new subscription, registered through addDisposableRef.
        getBonusesBalanceUseCase.subscribe(observeResult(balance)).addDisposableRef()
    }

    private fun navigateToTab(type: TravelPageType) {
        when(type) {
            // UNDEFINED also opens air tickets; EXCURSIONS sends no analytics event, and any other
            // value does nothing.
            TravelPageType.AIR_TICKETS, TravelPageType.UNDEFINED -> {
                appMetricaHelper.trackAirTicketsOpened()
                router.navigateTo(AirTicketsScreen)
            }
            TravelPageType.HOTELS -> {
                appMetricaHelper.trackHotelsOpened()
                router.navigateTo(HotelsScreen(preferences.userId))
            }
            TravelPageType.RAILWAYS_TICKETS -> {
                appMetricaHelper.trackRailwaysOpened()
                router.navigateTo(RailwaysTicketsScreen(preferences.userId))
            }
            TravelPageType.EXCURSIONS -> {
                router.navigateTo(ExcursionsScreen(preferences.userId))
            }
            TravelPageType.CARS -> {
                appMetricaHelper.trackCarsOpened()
                router.navigateTo(CarsScreen(preferences.userId))
            }
            else -> {}
        }
    }

}
