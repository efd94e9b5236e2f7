/*
 * Turns a CalendarView into a date-range picker that spans the current month and the next twelve,
 * with weeks starting on Monday. The selection lives in startDate and endDate. A tap on a day goes
 * through DayViewContainer to selectDay, which updates the pair, makes the calendar rebind and
 * reports through onRangeSelected. selectRange sets the pair from outside instead. On every bind,
 * the day binder reads the pair and shows the selection circle, a range strip or an edge piece,
 * using the compute…Position helpers to find week and month boundaries.
 */
package app.calendar

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DateFormatter
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import filters.DateRange
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import ru.melrano.syrovel.R

class CalendarRangeController(
    private val calendarView: CalendarView,
) {
    /**
     * Both hold local-midnight Dates, so they compare equal to day.date.asDate(). A start with no
     * end is a single selected day that is waiting for its end.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Captured once at construction, so days before it are dimmed and ignore taps even if the
     * screen stays open past midnight.
     */
    private val today = LocalDate.now()

    private val blackColor: Int = ContextCompat.getColor(calendarView.context, R.color.black)
    private val lavenderColor: Int = ContextCompat.getColor(calendarView.context, R.color.bright_lavender)
    private val whiteColor: Int = ContextCompat.getColor(calendarView.context, R.color.white)

    init {
        val currentMonth = YearMonth.now()

        // Twelve months ahead means thirteen months in all: the opening month and the same month
        // of the next year.
        calendarView.setup(
            currentMonth,
            currentMonth.plusMonths(12),
            DayOfWeek.MONDAY
        )

        setupDayBinder()
        setupMonthHeaderBinder()
    }

    /**
     * Receives the range after every change, or null when a tap clears the start; isImmediate is
     * true for taps and false for selectRange.
     */
    var onRangeSelected: ((DateRange?, isImmediate: Boolean) -> Unit)? = null

    private fun setupDayBinder() {
        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            // Every branch sets each state view explicitly, so a container reused for another day
            // never keeps the previous day's look.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                if (day.owner == DayOwner.THIS_MONTH) {
                    container.view.isClickable = true

                    container.textViewDay.alpha = if (day.date.isBefore(today)) 0.5f else 1f
                    container.textViewDay.visibility = View.VISIBLE
                    container.textViewDay.text = day.day.toString()
                    container.viewBgToday.visibility = if (day.date.isDateToday()) View.VISIBLE else View.GONE
                    val date = day.date.asDate()

                    // Date equality compares the exact instant, so a start passed to selectRange
                    // matches only when it is the local midnight that asDate produces.
                    if (date == startDate) {
                        container.textViewDay.setTextColor(whiteColor)
                        container.viewSelectedBg.visibility = View.VISIBLE
                        val filterEdge = computeEndPosition(day.date)

                        // If the start is the month's last day, an edge drawable pinned to the end
                        // side replaces the strip; otherwise a full strip is shifted right by half
                        // a cell so it begins at the circle's centre.
                        when (filterEdge) {
                            FilterEdge.END -> {
                                container.viewSelectedInRangeBg.visibility = View.GONE
                                // With no end yet, only the circle is drawn.
                                container.viewSelectedInRangeEdgeBg.visibility =
                                    if (endDate != null) View.VISIBLE else View.GONE
                                container.viewSelectedInRangeEdgeBg.applyGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                                container.viewSelectedInRangeEdgeBg.setBackgroundResource(filterEdge.drawableRes)
                            }

                            FilterEdge.CENTER -> {
                                container.viewSelectedInRangeBg.visibility =
                                    if (endDate != null) View.VISIBLE else View.GONE
                                container.viewSelectedInRangeBg.translationX =
                                    container.view.width / 2f
                                container.viewSelectedInRangeEdgeBg.visibility = View.GONE
                            }

                            else -> Unit
                        }

                    } else if (date == endDate) {
                        container.textViewDay.setTextColor(whiteColor)
                        container.viewSelectedBg.visibility = View.VISIBLE
                        val filterEdge = computeStartPosition(day.date)

                        // This mirrors the start case: a strip shifted left by half a cell ends at
                        // the circle's centre, and an end on the 1st of its month gets an edge
                        // drawable pinned to the start side instead.
                        when (filterEdge) {
                            FilterEdge.CENTER -> {
                                container.viewSelectedInRangeBg.visibility =
                                    if (endDate != null) View.VISIBLE else View.GONE
                                container.viewSelectedInRangeBg.translationX =
                                    -container.view.width / 2f
                                container.viewSelectedInRangeEdgeBg.visibility = View.GONE
                            }

                            FilterEdge.START -> {
                                container.viewSelectedInRangeBg.visibility = View.GONE
                                container.viewSelectedInRangeEdgeBg.visibility = View.VISIBLE
                                container.viewSelectedInRangeEdgeBg.applyGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                                container.viewSelectedInRangeEdgeBg.setBackgroundResource(filterEdge.drawableRes)
                            }

                            else -> Unit
                        }
                    } else if (startDate != null && endDate != null
                        && date.after(startDate) && date.before(endDate)) {
                        // Days strictly between start and end get an unshifted strip, and
                        // computeRangePosition picks its drawable so that weeks and months begin
                        // and end with edge pieces.
                        container.textViewDay.setTextColor(if (day.isWeekend()) lavenderColor else blackColor)
                        container.viewSelectedBg.visibility = View.GONE
                        container.viewSelectedInRangeEdgeBg.visibility = View.GONE
                        container.viewSelectedInRangeBg.visibility = View.VISIBLE
                        container.viewSelectedInRangeBg.translationX = 0f
                        val filterEdge = computeRangePosition(day.date)
                        container.viewSelectedInRangeBg.setBackgroundResource(filterEdge.drawableRes)
                    } else {
                        // For an unselected day, clear every selection layer and undo any
                        // translation left by a start or end cell.
                        container.textViewDay.setTextColor(if (day.isWeekend()) lavenderColor else blackColor)
                        container.viewSelectedBg.visibility = View.GONE
                        container.viewSelectedInRangeBg.visibility = View.GONE
                        container.viewSelectedInRangeBg.translationX = 0f
                        container.viewSelectedInRangeEdgeBg.visibility = View.GONE
                    }
                } else {
                    // Days of neighbouring months render as blank cells that cannot be tapped.
                    container.textViewDay.text = ""
                    container.view.isClickable = false
                    container.textViewDay.visibility = View.GONE
                    container.viewSelectedBg.visibility = View.GONE
                    container.viewSelectedInRangeBg.visibility = View.GONE
                    container.viewSelectedInRangeEdgeBg.visibility = View.GONE
                }
            }

            override fun create(view: View): DayViewContainer {
                return DayViewContainer(view)
            }
        }
    }

    private fun setupMonthHeaderBinder() {
        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun bind(
                container: MonthViewContainer,
                month: CalendarMonth
            ) {
                // monthValue is 1-based and is passed minus one, so March (3) is passed as 2.
                container.textView.text = DateFormatter.getMonthName(container.textView.context, month.yearMonth.monthValue - 1)
            }

            override fun create(view: View): MonthViewContainer {
                return MonthViewContainer(view)
            }
        }
    }

    /**
     * The checks run in order, so month edges win over weekdays: a 31st of a 31-day month that
     * falls on a Monday gives END, and a 1st that falls on a Sunday gives START.
     */
    private fun computeRangePosition(date: LocalDate): FilterEdge {
        return when {
            date.dayOfMonth == date.lengthOfMonth() -> FilterEdge.END
            date.dayOfMonth == 1 -> FilterEdge.START
            date.dayOfWeek == DayOfWeek.SUNDAY -> FilterEdge.END
            date.dayOfWeek == DayOfWeek.MONDAY -> FilterEdge.START
            else -> FilterEdge.CENTER
        }
    }

    /**
     * Only the end-date branch calls this, and only day 1 gets START, where that branch draws an
     * edge piece instead of a half strip.
     */
    private fun computeStartPosition(date: LocalDate): FilterEdge {
        return if (date.dayOfMonth == 1) FilterEdge.START else FilterEdge.CENTER
    }

    /**
     * Only the start-date branch calls this; for example, the 30th of a 30-day month gives END.
     */
    private fun computeEndPosition(date: LocalDate): FilterEdge {
        return if (date.dayOfMonth == date.lengthOfMonth()) FilterEdge.END else FilterEdge.CENTER
    }

    /**
     * The cast requires the view's parent to be a FrameLayout, and reassigning layoutParams makes
     * the view lay out again with the new gravity.
     */
    private fun View.applyGravity(gravity: Int) {
        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
        }
    }

    fun selectRange(startDate: Date, endDate: Date?) {
        // When the same range is set again, as judged by Date equality, both the redraw and the
        // callback are skipped.
        if (startDate != this.startDate || endDate != this.endDate) {
            this.startDate = startDate
            this.endDate = endDate
            // Every day must rebind, because moving the start or the end changes the look of all
            // days between them.
            calendarView.notifyCalendarChanged()
            onRangeSelected?.invoke(
                DateRange(startDate, endDate),
                false
            )
        }
    }

    private fun selectDay(day: CalendarDay) {
        val date = day.date.asDate()
        if (day.owner == DayOwner.THIS_MONTH) {
            // Taps on past days are ignored silently: there is no state change and no callback.
            if (day.date.isBefore(today)) return

            // This is true when both are null or both are set, so the tap starts a fresh
            // single-day selection.
            if ((startDate == null) == (endDate == null)) {
                startDate = date
                endDate = null
            } else if (date == startDate) {
                startDate = null
            } else if (date.after(startDate)) {
                endDate = date
            } else if (date.before(startDate)) {
                // An earlier day becomes the new start and the old start moves to the end, which
                // keeps the start before the end.
                endDate = startDate
                startDate = date
            }

            calendarView.notifyCalendarChanged()

            // Reports null when the start was just cleared; otherwise it reports the range, whose
            // end may be null.
            onRangeSelected?.invoke(
                startDate?.let { DateRange(it, endDate) },
                true
            )
        }
    }

    /**
     * It is inner so that its click listener can reach selectDay and the controller's state.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        // Will be set when this container is bound. See the dayBinder.
        lateinit var day: CalendarDay
        val textViewDay: AppCompatTextView = view.findViewById(ViewIds.textViewDay)
        val viewSelectedInRangeBg: View = view.findViewById(ViewIds.viewSelectedInRangeBg)
        val viewSelectedInRangeEdgeBg: View = view.findViewById(ViewIds.viewSelectedInRangeEdgeBg)
        val viewBgToday: View = view.findViewById(ViewIds.viewBgToday)
        val viewSelectedBg: View = view.findViewById(ViewIds.viewSelectedBg)

        init {
            // The listener reads day at click time, so it uses whatever the binder last assigned
            // to this container.
            view.setOnClickListener {
                selectDay(day)
            }
        }
    }

    class MonthViewContainer(view: View) : ViewContainer(view) {
        /**
         * The root view of the month header layout must itself be a TextView, or this cast fails.
         */
        val textView: TextView = view as TextView
    }
}
