/*
 * Base view model for a flight search form. Subclasses supply the SearchState storage through
 * searchState and updateState. Each picker here opens a bottom sheet through the router, tagged
 * with resultTarget. From onPause, results that come back on the navigation stream are matched
 * against that same target and written into the state with updateState. The state also drives two
 * flags: placesSelected and datesOptionsSelected. buildFlightInfo turns the current state into a
 * FlightInfo request for subclasses to use.
 */
package flightsearch

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.di.receipts.FlightOptionsResult
import app.mvvm.Relays.StateRelay
import app.travel.PlaceTargetRequest
import app.travel.navigation.CalendarParams
import app.travel.navigation.FlightOptionsScreen
import app.travel.navigation.NavigationRouter
import app.travel.navigation.PlacesScreen
import auth.events.ResultSource
import calendar.CalendarScreen
import calendar.DatesRangeRequest
import java.time.format.DateTimeFormatter
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.CabinType
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange
import ru.cynetro.syrovel.domain.entities.travel.flight.Direction
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightOptions
import ru.cynetro.syrovel.domain.entities.travel.flight.Place
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState
import ru.melrano.syrovel.R

abstract class BaseFlightSearchViewModel(
    private val router: NavigationRouter,
    preferences: Preferences,
    private val navigationEvents: ResultSource
) : BaseViewModel(preferences) {

    abstract val searchState: StateRelay<SearchState>
    /**
     * Takes a transform that receives the current state and returns the next one, as in the copy
     * calls in onPause and swapPlaces.
     */
    abstract fun updateState(update: SearchState.() -> SearchState)

    /**
     * Starts false and is set by the onPause binding: true when neither place is Place.EMPTY.
     */
    val placesSelected = StateRelay(false)
    /**
     * Starts false and is set by the onPause binding: true when places, dates and options are all
     * filled in.
     */
    val datesOptionsSelected = StateRelay(false)

    /**
     * Sent with every sheet opened here and passed to each dispatcher in onPause, so a result is
     * applied only when it carries this target.
     */
    abstract val resultTarget: CalendarScreen

    override fun onPause() {
        super.onPause()
        // observeSearchState is called before the bindings below are set up.
        observeSearchState()
        bindState(searchState) { searchState ->
            when {
                // For example, a departure is set but arrival is still Place.EMPTY, so the flag is
                // sent as false.
                searchState.departurePlace != Place.EMPTY && searchState.arrivalPlace != Place.EMPTY -> {
                    sendState(placesSelected, true)
                }
                else -> {
                    sendState(placesSelected, false)
                }
            }
            when {
                // all is true only if every check holds, so a single EMPTY field, such as
                // flightDates, makes the flag false.
                listOf(
                    searchState.departurePlace != Place.EMPTY,
                    searchState.arrivalPlace != Place.EMPTY,
                    searchState.flightDates != DatesRange.EMPTY,
                    searchState.flightOptions != FlightOptions.EMPTY
                ).all { it } -> {
                    sendState(datesOptionsSelected, true)
                }
                else -> {
                    sendState(datesOptionsSelected, false)
                }
            }
        }
        // The same envelope triple is offered to all three dispatchers, and each one's lambda
        // updates a different state field.
        navigationEvents.results().bindObservable { eventEnvelope ->
            PlaceTargetRequest.dispatchResult(
                eventEnvelope.first,
                eventEnvelope.second,
                eventEnvelope.third,
                resultTarget
            ) {
                // A TO result fills arrivalPlace and a FROM result fills departurePlace; any other
                // direction leaves the state unchanged.
                when (it.direction) {
                    Direction.TO -> updateState { this.copy(arrivalPlace = it.place) }
                    Direction.FROM -> updateState { this.copy(departurePlace = it.place) }
                    else -> {
                    }
                }
            }

            FlightOptionsResult.dispatchResult(
                eventEnvelope.first,
                eventEnvelope.second,
                eventEnvelope.third,
                resultTarget
            ) { flightOptions ->
                updateState {
                    this.copy(
                        flightOptions = flightOptions
                    )
                }
            }

            DatesRangeRequest.deliverResult(
                eventEnvelope.first,
                eventEnvelope.second,
                eventEnvelope.third,
                resultTarget
            ) { dates ->
                updateState { copy(flightDates = dates) }
            }
        }
    }

    abstract fun observeSearchState()

    abstract fun performSearch()

    fun onSearchClicked() {
        performSearch()
    }

    /**
     * Requires flightDates.startDate to be set, or the !! throws. A null endDate gives a null
     * dateReturn. Dates are written as ISO year-month-day strings.
     */
    protected fun buildFlightInfo(): FlightInfo {
        val searchState = searchState.value
        return searchState.run {
            // Refund, maximum stops and strict carrier filtering are fixed here, not taken from
            // the state.
            FlightInfo(
                from = departurePlace.code,
                to = arrivalPlace.code,
                dateDeparture = flightDates.startDate!!.format(DateTimeFormatter.ISO_LOCAL_DATE),
                dateReturn = flightDates.endDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                canBeRefund = false,
                maxStop = 2,
                cabinClass = cabinTypeLabel(searchState),
                isStrictCarriersFiltering = false,
                passengers = FlightInfo.Passengers(
                    adult = flightOptions.adultCount,
                    child = flightOptions.childCount,
                    infant = flightOptions.infantCount
                )
            )
        }
    }

    /**
     * Any cabin type other than ECONOMY or BUSINESS maps to "None".
     */
    private fun cabinTypeLabel(searchState: SearchState) = when (searchState.flightOptions.cabinType) {
        CabinType.ECONOMY -> "Economy"
        CabinType.BUSINESS -> "Business"
        else -> "None"
    }

    fun swapPlaces() {
        // The copy reads both old values before replacing them, so the places trade in one update;
        // calling it twice restores the original order.
        updateState { copy(departurePlace = arrivalPlace, arrivalPlace = departurePlace) }
    }

    /**
     * Opens the calendar sheet seeded with the current dates; the chosen range comes back through
     * DatesRangeRequest in onPause.
     */
    fun openDateRangePicker() {
        router.showBottomSheet(
            CalendarParams(
                title = R.string.flight_date_title,
                currentRange = searchState.value.flightDates,
                datesRangeRequestTarget = resultTarget,
                leftTabTitle = R.string.flight_date_tab_both_directions,
                rightTabTitle = R.string.flight_date_tab_single_directions
            )
        )
    }

    /**
     * Opens the same CalendarParams sheet as openDateRangePicker; its result is handled the same
     * way.
     */
    fun openDatePicker() {
        router.showBottomSheet(
            CalendarParams(
                title = R.string.flight_date_title,
                currentRange = searchState.value.flightDates,
                datesRangeRequestTarget = resultTarget,
                leftTabTitle = R.string.flight_date_tab_both_directions,
                rightTabTitle = R.string.flight_date_tab_single_directions
            )
        )
    }

    fun openDepartureSearch() {
        // The FROM direction comes back on the place result, and onPause uses it to set
        // departurePlace.
        router.showBottomSheet(PlacesScreen(direction = Direction.FROM, targetType = resultTarget))
    }

    fun openArrivalSearch() {
        // The TO direction comes back on the place result, and onPause uses it to set
        // arrivalPlace.
        router.showBottomSheet(PlacesScreen(direction = Direction.TO, targetType = resultTarget))
    }

    fun openPassengersPicker() {
        // Does nothing until searchState holds a value. When it does, the sheet starts from the
        // current flight options.
        if (searchState.hasValue()) router.showBottomSheet(FlightOptionsScreen(searchState.value.flightOptions, resultTarget))
    }
}
