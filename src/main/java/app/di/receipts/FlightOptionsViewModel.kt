/*
 * Holds the flight options being edited as observable state, starting from FlightOptions.EMPTY
 * until initialize sets the passed options and search target. Each counter and cabin event
 * replaces one field of that state. A search click clears the router stack and publishes the
 * current options together with the target as a FlightOptionsResult. initialize must run before a
 * search click, since the target is required there.
 */
package app.di.receipts

import app.analytics3.AnalyticsViewModel as BaseViewModel
import calendar.CalendarScreen
import auth.events.ResultSource
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.CabinType
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightOptions

class FlightOptionsViewModel(
    preferences: Preferences,
    private val navigationResultEvents: ResultSource,
    private val travelRouter: NavigationRouter,
) : BaseViewModel(preferences) {

    val flightOptionsState = StateRelay(FlightOptions.EMPTY)
    val adultCountEvents = EventRelay<Int>()
    val childCountEvents = EventRelay<Int>()
    val infantCountEvents = EventRelay<Int>()
    val cabinTypeEvents = EventRelay<CabinType>()
    val searchClicks = EventRelay<Unit>()

    private var _flightSearchTarget: CalendarScreen? = null
    val flightSearchTarget: CalendarScreen?
        get() = _flightSearchTarget

    override fun onPause() {
        super.onPause()
        // Each binding copies the current state with one field replaced, so the other fields are
        // kept.
        adultCountEvents.bindEvent {
            flightOptionsState.sendState(flightOptionsState.value.copy(adultCount = it))
        }
        childCountEvents.bindEvent {
            flightOptionsState.sendState(flightOptionsState.value.copy(childCount = it))
        }
        infantCountEvents.bindEvent {
            flightOptionsState.sendState(flightOptionsState.value.copy(infantCount = it))
        }
        cabinTypeEvents.bindEvent {
            flightOptionsState.sendState(flightOptionsState.value.copy(cabinType = it))
        }
        searchClicks.bindEvent {
            // The stack is cleared before the result is published. requireNotNull throws
            // IllegalArgumentException if initialize was never called.
            travelRouter.clearStack()
            val result = FlightOptionsResult(
                flightOptionsState.value,
                requireNotNull(flightSearchTarget)
            )
            navigationResultEvents.publishResult(result)
        }
    }

    fun initialize(options: FlightOptions, flightSearchTarget: CalendarScreen) {
        flightOptionsState.sendState(options)
        _flightSearchTarget = flightSearchTarget
    }

    /**
     * Sum of the three counts, for example 2 adults + 1 child + 1 infant = 4; the fragment
     * compares it with its cap of 5.
     */
    val totalPassengerCount: Int
        get() = flightOptionsState.value.run { adultCount + childCount + infantCount }
}
