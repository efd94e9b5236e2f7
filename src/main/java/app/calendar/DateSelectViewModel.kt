/*
 * Keeps the current date-range selection, works out which month the calendar should show after
 * each change, and on a button click publishes the range to the shared DateSelectionCallbacks.
 * setSelectedRange compares the new range with the stored one before replacing it, so the month is
 * chosen from the change between them. Scroll and done signals go out through replay relays that
 * the fragment subscribes to.
 */
package app.calendar

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.ui.helpers.Optional
import app.ui.helpers.empty
import app.ui.helpers.of
import filters.DateRange
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences

class DateSelectViewModel(
    preferences: Preferences,
    private val dateSelectionCallbacks: DateSelectionCallbacks
) : BaseViewModel(preferences) {

    private val hasSelection = StateRelay<Boolean>(false)
    /**
     * Holds no value until the first setSelectedRange; afterwards an empty Optional stands for a
     * cleared selection.
     */
    private val selectedRange = StateRelay<Optional<DateRange>>()

    val buttonClickEvent = EventRelay<Unit>()
    val doneEvent = SharedRelay<Unit>()
    val monthScrollEvent = SharedRelay<YearMonth>()

    /**
     * Picks the month from what changed. For example, if the stored range has a start and no end
     * and the new range keeps that start and adds an end, the calendar scrolls to the end's month.
     */
    private fun updateMonthFromRange(range: DateRange?) {
        val targetDate = when {
            !selectedRange.hasValue() -> {
                // selection initialized, no previous data
                range?.dateFrom
            }
            else -> {
                val currentRange = selectedRange.value.getValue()
                val currentFrom = currentRange?.dateFrom
                val currentTo = currentRange?.dateTo
                val from = range?.dateFrom
                val to = range?.dateTo

                when {
                    currentRange == null && range != null -> {
                        // no previous selection, scroll to dateFrom
                        from
                    }
                    range == null && currentRange != null -> {
                        // selection cancelled, previous selection was not null, scroll to previous dateFrom
                        currentFrom
                    }
                    currentFrom != from && from != null -> {
                        // starting new selection
                        from
                    }
                    currentFrom == from && currentTo != to && to != null -> {
                        // finishing new selection
                        to
                    }
                    currentFrom == from && currentTo != to && to == null -> {
                        // end date cleared, scroll to previous dateTo
                        currentTo
                    }
                    else -> {
                        // Reached when nothing relevant changed, such as the same range sent again
                        // or null replacing null, and scrolls to the current month.
                        Date()
                    }
                }
            }
        }
        // A null target, as on a first call with a null range, sends no scroll event.
        targetDate?.also {
            val calendar = Calendar.getInstance()
            calendar.time = targetDate
            // Calendar.MONTH counts from 0 while YearMonth counts from 1, so a Calendar month of 0
            // becomes month 1.
            val monthYear = YearMonth.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
            )
            sendReplay(monthScrollEvent, monthYear)
        }
    }

    fun setSelectedRange(range: DateRange?) {
        // Must come before sendState, because updateMonthFromRange reads the previous selection.
        updateMonthFromRange(range)
        sendState(selectedRange, range?.let { of(it) } ?: empty())
    }

    fun setInitialRange(range: DateRange?) {
        setSelectedRange(range)
    }

    override fun onPause() {
        super.onPause()

        bindEvent(buttonClickEvent) {
            // A click with no stored selection or with an empty one does nothing. Otherwise the
            // range is published and doneEvent is sent.
            if (selectedRange.hasValue()) {
                selectedRange.value.getValue()?.also {
                    dateSelectionCallbacks.selectionSubject.accept(it)
                    sendReplay(doneEvent, Unit)
                }
            }
        }
    }
}
