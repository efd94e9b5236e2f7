/*
 * Shares one formatter for zero-padded year-month-day date text.
 */
package ru.cynetro.syrovel.data.remote.util

import java.time.format.DateTimeFormatter

object CustomDateTimeFormatter {
    val YEAR_MONTH_DAY: DateTimeFormatter  = DateTimeFormatter.ofPattern("yyyy-MM-dd")
}
