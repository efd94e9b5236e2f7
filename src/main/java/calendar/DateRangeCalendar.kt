/*
 * Wraps a kizitonwose CalendarView so the user can view and pick a single date or a date range,
 * starting from the current month and running twelve months ahead. The fields startDate, endDate,
 * availableRange and selectionMode are shared state: the day binder reads them on every bind, and
 * the click handler and public setters write them. After each change, notifyCalendarChanged makes
 * the binder redraw every cell. The listener is then called, with userInteraction true for taps
 * and false for setSelectedRange. In INTERVAL mode, the first tap sets the start, a later tap on
 * or after it sets the end, and any other tap starts a new range.
 */
package calendar

import android.view.View
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DateFormatter
import app.support.setOptionalBackground
import app.support.setTextColorRes
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import ru.cynetro.syrovel.domain.entities.travel.calendar.DateSelectionMode
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange
import ru.melrano.syrovel.R

class DateRangeCalendar(private val calendarView: CalendarView) {

    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    private var availableRange: DatesRange? = null
    private var selectionMode: DateSelectionMode = DateSelectionMode.INTERVAL
    /**
     * Called after every selection change with the current start and end. Either value may be
     * null, for example while only the start has been picked.
     */
    private var selectionListener: ((startDate: LocalDate?, endDate: LocalDate?, userInteraction: Boolean) -> Unit)? = null
    /**
     * Captured once at construction, so a calendar kept open past midnight still treats the
     * earlier day as today for colouring and as the lower bound for taps.
     */
    private val today = LocalDate.now()

    init {
        val currentMonth = YearMonth.now()
        // The visible range is fixed at setup. For example, if it is now March, the calendar shows
        // March through March of the following year, and weeks start on Monday.
        calendarView.setup(currentMonth, currentMonth.plusMonths(12), DayOfWeek.MONDAY)
        bindDayBinder()
        bindMonthHeaderBinder()
    }

    class MonthHeaderBinder : MonthHeaderFooterBinder<MonthHeaderContainer> {

        override fun create(view: View): MonthHeaderContainer =
            MonthHeaderContainer(view)

        /**
         * DateFormatter takes a zero-based month index, so March (monthValue 3) is passed as 2.
         * Only the month name is shown, not the year.
         */
        override fun bind(container: MonthHeaderContainer, month: CalendarMonth) {
            val context = container.monthTitle.context
            container.monthTitle.text =
                DateFormatter.getMonthName(context, month.yearMonth.monthValue - 1)
        }
    }

    private fun bindMonthHeaderBinder() {
        val monthHeaderBinder = MonthHeaderBinder()
        calendarView.setMonthHeaderBinder(monthHeaderBinder)
    }

    private fun bindDayBinder() {
        calendarView.setDayBinder(object : DayBinder<DayContainer> {

            override fun create(view: View): DayContainer = DayContainer(view)

            // Decides whether a cell gets the continuous band. Out-days only compare month
            // numbers, not years. Example for start Jan 20 and end Mar 5: in February's grid, the
            // January filler days match the PREVIOUS_MONTH clause because the start is in January
            // and the end is not. In March's grid, the February filler days match the last clause
            // because they lie strictly between the endpoints and neither endpoint is in February.
            private fun isInRange(day: CalendarDay): Boolean {
                val rangeStartDate = startDate
                val rangeEndDate = endDate
                val date = day.date
                return rangeStartDate != null && rangeEndDate != null && (
                    day.owner == DayOwner.THIS_MONTH && date >= rangeStartDate && date <= rangeEndDate ||
                        day.owner == DayOwner.PREVIOUS_MONTH && rangeStartDate.monthValue == day.date.monthValue && rangeEndDate.monthValue != day.date.monthValue ||
                        day.owner == DayOwner.NEXT_MONTH && rangeStartDate.monthValue != day.date.monthValue && rangeEndDate.monthValue == day.date.monthValue ||
                        date > rangeStartDate && date < rangeEndDate && rangeStartDate.monthValue != day.date.monthValue && rangeEndDate.monthValue != day.date.monthValue
                    )
            }

            override fun bind(container: DayContainer, day: CalendarDay) {
                container.day = day
                val date = day.date
                container.textViewDay.text =
                    when (day.owner) {
                        // Filler days from neighbouring months stay blank but are still bound, so
                        // they can carry the range band.
                        DayOwner.THIS_MONTH -> day.day.toString()
                        else -> ""
                    }
                val minDate = availableRange?.startDate ?: today
                // Only the lower bound greys days out. Dates after availableRange.endDate keep the
                // normal colour even though taps on them are ignored.
                val labelColor = if (date.isBefore(minDate)) R.color.mercury else R.color.black
                container.textViewDay.setTextColorRes(labelColor)
                val singleSelectionDrawable =
                    if (day.owner == DayOwner.THIS_MONTH) {
                        // Branches are checked in order, so a selected start or end overrides the
                        // today marker. A null startDate or endDate never equals a date.
                        when (date) {
                            startDate, endDate -> R.drawable.bg_calendar_single_selection
                            today -> R.drawable.bg_calendar_today
                            else -> null
                        }
                    } else {
                        null
                    }
                container.viewSingleSelection.setOptionalBackground(singleSelectionDrawable)
                val continuousSelectionDrawable =
                    if (isInRange(day)) {
                        when {
                            // The start and end caps are only drawn in the owning month. The same
                            // date shown as a filler day gets the middle band instead.
                            day.owner == DayOwner.THIS_MONTH && date == startDate -> R.drawable.bg_calendar_continuous_selection_start
                            day.owner == DayOwner.THIS_MONTH && date == endDate -> R.drawable.bg_calendar_continuous_selection_end
                            else -> R.drawable.bg_calendar_continuous_selection_middle
                        }
                    } else {
                        null
                    }
                container.viewContinuousSelection.setOptionalBackground(continuousSelectionDrawable)
            }
        })
    }

    inner class DayContainer(view: View) : ViewContainer(view) {
        /**
         * Set by bind before the view can be tapped, and reassigned whenever the container is
         * recycled for another day.
         */
        lateinit var day: CalendarDay
        val textViewDay: TextView = view.findViewById(ViewIds.textViewDay)
        val viewSingleSelection: View = view.findViewById(ViewIds.viewSingleSelection)
        val viewContinuousSelection: View =
            view.findViewById(ViewIds.viewContinuousSelection)

        init {
            view.setOnClickListener { view -> onDayClick(view) }
        }

        private fun onDayClick(view: View) {
            val date = day.date
            val minDate = availableRange?.startDate ?: today
            val maxDate = availableRange?.endDate
            // Both bounds are inclusive. A null maxDate means there is no upper limit, and with no
            // availableRange, today is the earliest date that can be picked.
            val dateIsAvailable = (date == minDate || date.isAfter(minDate)) && (maxDate == null || date.isBefore(maxDate) || (date == maxDate))
            if (day.owner == DayOwner.THIS_MONTH && dateIsAvailable) {
                val currentStartDate = startDate
                if (currentStartDate != null && selectionMode == DateSelectionMode.INTERVAL) {
                    // Tapping the start again leaves the selection unchanged, but the redraw and
                    // the listener call below still happen.
                    if (date >= currentStartDate && endDate == null) {
                        if (date != startDate) {
                            endDate = date
                        }
                    } else {
                        // Reached when the tap is before the current start or an end already
                        // exists, so a complete range is discarded and a new one begins.
                        startDate = date
                        endDate = null
                    }
                } else {
                    // In non-INTERVAL modes, and for the first tap, only the start moves. Any
                    // existing endDate is left as it is.
                    startDate = date
                }
                calendarView.notifyCalendarChanged()
                selectionListener?.invoke(startDate, endDate, true)
            }
        }
    }

    class MonthHeaderContainer(view: View) : ViewContainer(view) {
        val monthTitle: TextView = view.findViewById(ViewIds.textViewMonth)
    }

    fun getSelectionMode(): DateSelectionMode = selectionMode
    /**
     * The stored listener accepts nullable dates, so it also fits this non-null parameter type
     * through function-parameter contravariance.
     */
    fun getSelectionListener(): ((LocalDate, LocalDate, Boolean) -> Unit)? = selectionListener

    fun scrollToDate(date: LocalDate) {
        // Scrolls to the first of the month, which brings that whole month into view.
        calendarView.scrollToDate(date.withDayOfMonth(1))
    }

    fun setSelectionMode(mode: DateSelectionMode) {
        // Does not redraw or clear the current selection. The new mode only affects the next tap.
        selectionMode = mode
    }

    fun setSelectedRange(start: LocalDate?, end: LocalDate?) {
        // Skipping unchanged values avoids a redundant redraw and a listener call. The values are
        // not checked against availableRange or for start being before end.
        if (start != startDate || end != endDate) {
            startDate = start
            endDate = end
            calendarView.notifyCalendarChanged()
            selectionListener?.invoke(startDate, endDate, false)
        }
    }

    fun setAvailableRange(datesAvailableRange: DatesRange) {
        this.availableRange = datesAvailableRange
        // A redraw is needed because the day colours and the click gating both read
        // availableRange.
        calendarView.notifyCalendarChanged()
    }

    fun setSelectionListener(listener: ((startDate: LocalDate?, endDate: LocalDate?, userInteraction: Boolean) -> Unit)?) {
        this.selectionListener = listener
    }
}
