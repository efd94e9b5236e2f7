/*
 * Picks a date range for listing operations: Year, Month and Week compute a rolling window ending
 * now on each call, while Day holds one fixed date. Only Day fills from and to; formattedText is
 * mutable and shared on the singletons.
 */
package ru.cynetro.syrovel.domain.entities

import java.util.Calendar
import java.util.Date

sealed class OperationsFilter(
    val from: Date? = null,
    val to: Date? = null,
    var formattedText: String? = null
) {
    abstract fun getDateBounds(): Pair<Date, Date>?

    object Year : OperationsFilter() {
        override fun getDateBounds(): Pair<Date, Date> {
            val from = Calendar.getInstance().apply {
                // Rolling 365 days back from now, not the start of a calendar year.
                add(Calendar.DATE, -365)
            }
            val to = Calendar.getInstance()
            return from.time to to.time
        }
    }

    object Month : OperationsFilter() {
        override fun getDateBounds(): Pair<Date, Date> {
            val from = Calendar.getInstance().apply {
                add(Calendar.DATE, -30)
            }
            val to = Calendar.getInstance()
            return from.time to to.time
        }
    }

    object Week : OperationsFilter() {
        override fun getDateBounds(): Pair<Date, Date> {
            val from = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, -7)
            }
            val to = Calendar.getInstance()
            return from.time to to.time
        }
    }

    class Day(val day: Date) : OperationsFilter(day, day) {
        override fun getDateBounds(): Pair<Date, Date> {
            // Both bounds are the same Date, not widened to day start or end.
            return day to day
        }
    }
}
