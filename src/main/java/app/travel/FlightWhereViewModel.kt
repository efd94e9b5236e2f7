/*
 * Runs a place search and hands the picked place back to a search form. prepare loads the list for
 * an empty query, and each text change searches again. search disposes the tagged earlier
 * subscription before subscribing, so only the latest query feeds citySearch. The selection
 * handler reads direction and flightSearchTarget at the moment of selection, so updateDirection
 * and updateFlightSearchTarget must run before a place is picked. Otherwise the defaults FROM and
 * FLIGHT_SEARCH are published.
 */
package app.travel

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.travel.navigation.NavigationRouter
import auth.events.ResultSource
import calendar.CalendarScreen
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.SearchCity
import ru.cynetro.syrovel.domain.entities.travel.flight.Direction
import ru.cynetro.syrovel.domain.entities.travel.flight.Place
import ru.cynetro.syrovel.domain.entities.travel.flight.PlaceWithDirection
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase

/**
 * The place search of FlightWhereFragment: each query replaces the previous search, and a chosen
 * place goes back to the search form of [flightSearchTarget] before the sheet closes.
 */
class FlightWhereViewModel(
    preferences: Preferences,
    private val getCitiesListUseCase: GetCitiesListUseCase,
    private val navigationResultEvents: ResultSource,
    private val router: NavigationRouter
) : BaseViewModel(preferences) {

    val citySearch = StateHolder<SearchCity>()
    val showCancelButtonEvent = SharedRelay<Unit>()
    val hideKeyboardEvent = SharedRelay<Unit>()
    val placeSelected = EventRelay<Place>()

    private var direction: Direction = Direction.FROM
    private var flightSearchTarget: CalendarScreen = CalendarScreen.FLIGHT_SEARCH

    init {
        // On a selection, the keyboard hide is sent first, then the place is published with the
        // current direction and target, and last the router stack is cleared.
        placeSelected.bindEvent { place ->
            sendReplay(hideKeyboardEvent, Unit)
            navigationResultEvents.publishResult(PlaceTargetRequest(PlaceWithDirection(place, direction), flightSearchTarget))
            router.clearStack()
        }
    }

    /**
     * Starts with the list for an empty query.
     */
    fun prepare() {
        search("")
    }

    fun updateDirection(direction: Direction) {
        this.direction = direction
    }

    fun updateFlightSearchTarget(target: CalendarScreen) {
        flightSearchTarget = target
    }

    fun onSearchTextChanged(text: String) {
        if (text.isNotEmpty()) sendReplay(showCancelButtonEvent, Unit)
        search(text)
    }

    private fun search(query: String) {
        // Disposing the tag first drops a search still running, so a slower earlier query cannot
        // overwrite newer results in citySearch.
        disposeTag(SEARCH_TAG)
        getCitiesListUseCase.params(GetCitiesListUseCase.Params(query))
            .subscribe(observeResult(citySearch))
            .addDisposableTagged(SEARCH_TAG)
    }

    companion object {
        private const val SEARCH_TAG = "city_search"
    }
}
