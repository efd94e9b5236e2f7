/*
 * Date helpers for the calendar: Saturday and Sunday count as the weekend, asDate gives the start
 * of the day in the system time zone, and isDateToday compares with today.
 */
package app.calendar

import com.kizitonwose.calendarview.model.CalendarDay
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

fun CalendarDay.isWeekend(): Boolean = when (this.date.dayOfWeek) {
    DayOfWeek.SATURDAY, DayOfWeek.SUNDAY -> true
    else -> false
}

fun LocalDate.asDate(): Date {
    return Date.from(
        this.atTime(LocalTime.MIN)
            .atZone(ZoneId.systemDefault())
            .toInstant()
    )
}

fun LocalDate.isDateToday(): Boolean = this == LocalDate.now()
