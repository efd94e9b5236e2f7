/*
 * Holds a calendar screen's date selection mode and date range as state relays and turns incoming
 * events into state changes. configure stores the screen target, seeds the range and picks the
 * mode. onPause wires the bindings: a combined stream recomputes validity on every mode or range
 * change, and handlers are bound for mode, range and confirm events. Confirm publishes the checked
 * range with the stored target to the result source, then clears the navigation stack. configure
 * must therefore run before confirm, or requireNotNull throws.
 */
package calendar

import app.analytics3.AnalyticsViewModel as BaseViewModel
import io.reactivex.rxkotlin.Observables
import app.travel.navigation.NavigationRouter
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import auth.events.ResultSource
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.travel.calendar.DateSelectionMode
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange

class CalendarViewModel(
    preferences: Preferences,
    private val travelRouter: NavigationRouter,
    private val navigationResultEvents: ResultSource,
) : BaseViewModel(preferences) {
    /**
     * Set only by configure and read only when confirm fires.
     */
    var selectedTargetType: CalendarScreen? = null
        private set

    val selectionModeSubject = StateRelay<DateSelectionMode>(DateSelectionMode.INTERVAL)
    val rangeSubject = StateRelay<DatesRange>(DatesRange.EMPTY)
    /**
     * Stays false until the validity stream bound in onPause emits.
     */
    val validSubject = StateRelay(false)

    val selectionModeEvents = EventRelay<DateSelectionMode>()
    val rangeEvents = EventRelay<DatesRange>()
    val confirmEvents = EventRelay<Unit>()

    override fun onPause() {
        super.onPause()
        val isCompletelyFilled: (Pair<DateSelectionMode, DatesRange>) -> Boolean =
            { (mode, range) ->
                when (mode) {
                    DateSelectionMode.INTERVAL -> range.startDate != null && range.endDate != null
                    // Under SINGLE the range counts as filled only when exactly one date is set:
                    // start only gives true, both set gives false.
                    DateSelectionMode.SINGLE -> (range.startDate != null).xor(range.endDate != null)
                }
            }
        // combineLatest emits once both relays have a value, then on each change of either.
        // Switching from INTERVAL to SINGLE with both dates set emits false first, then true once
        // the handler below clears the end date.
        Observables.combineLatest(selectionModeSubject.observable, rangeSubject.observable)
            .map(isCompletelyFilled)
            .bindObservable { validSubject.sendState(it) }

        selectionModeEvents.bindEvent { mode ->
            selectionModeSubject.sendState(mode)
            // Dropping the end date leaves one date, which is what the SINGLE validity check
            // needs.
            if (mode == DateSelectionMode.SINGLE && rangeSubject.value.endDate != null) {
                rangeSubject.sendState(
                    rangeSubject.value.copy(
                        endDate = null
                    )
                )
            }
        }
        rangeEvents.bindEvent { rangeSubject.sendState(it) }
        confirmEvents.bindEvent {
            navigationResultEvents.publishResult(
                DatesRangeRequest(
                    datesRange = rangeSubject.value.checkDates(),
                    calendarDateTargetType = requireNotNull(selectedTargetType)
                )
            )
            // The result is published first, so it is sent before the stack is cleared.
            travelRouter.clearStack()
        }
    }

    fun configure(range: DatesRange?, calendarDateTargetType: CalendarScreen) {
        val actualRange = range ?: DatesRange.EMPTY
        this.selectedTargetType = calendarDateTargetType
        // The range is sent before the mode, so an already bound validity stream first pairs the
        // new range with the old mode.
        rangeSubject.sendState(actualRange)
        // INSURANCE_END_DATE always uses SINGLE. Other targets derive the mode from the range,
        // which is EMPTY when none was given.
        val mode = when (calendarDateTargetType) {
            CalendarScreen.INSURANCE_END_DATE -> DateSelectionMode.SINGLE
            else -> DateSelectionMode.fromFlightDates(actualRange)
        }
        selectionModeSubject.sendState(mode)
    }
}
