/*
 * Holds shared date and time formatters that are built once and can be reused from any thread,
 * since DateTimeFormatter is immutable.
 */
package app.dateformat

import java.time.format.DateTimeFormatter

object DateFormatters {
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")
    val dayMonthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
    /**
     * Two-digit day, full month name and short weekday, with names taken from the default locale.
     */
    val weekdayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM, EEE")
    val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

}
