/*
 * Date-range filters for operations. Each read of dateBounds on the three singletons computes a
 * fresh range ending now, while Day fixes both ends to one given date. Only Day sets the
 * constructor's from and to. formattedText is mutable, so on a singleton its value is shared by
 * every user.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

import java.util.Calendar
import java.util.Date

sealed class OperationsFilter(val from: Date? = null, val to: Date? = null, var formattedText: String? = null) {
    object Week : OperationsFilter() {
        override val dateBounds: Pair<Date, Date>
            get() {
                val from = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -7)
                }
                val to = Calendar.getInstance()
                return from.time to to.time
            }
    }

    object Month : OperationsFilter() {
        override val dateBounds: Pair<Date, Date>
            get() {
                val from = Calendar.getInstance().apply {
                    // Goes back thirty days, not one calendar month: from March 15 this lands on
                    // February 13 in a non-leap year.
                    add(Calendar.DAY_OF_MONTH, -30)
                }
                val to = Calendar.getInstance()
                return from.time to to.time
            }
    }

    object Year : OperationsFilter() {
        override val dateBounds: Pair<Date, Date>
            get() {
                val from = Calendar.getInstance().apply {
                    // Goes back 365 days, so across February 29 the start is one day later than
                    // the calendar date a year ago, for example March 2 instead of March 1.
                    add(Calendar.DAY_OF_MONTH, -365)
                }
                val to = Calendar.getInstance()
                return from.time to to.time
            }
    }

    class Day(val day: Date) : OperationsFilter(day, day) {
        override val dateBounds: Pair<Date, Date>
            get() = Pair(day, day)
    }

    abstract val dateBounds: Pair<Date, Date>?
}
