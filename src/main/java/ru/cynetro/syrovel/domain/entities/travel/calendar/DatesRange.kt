/*
 * A serializable pair of optional dates, with an EMPTY value and a check that puts them in order.
 */
package ru.cynetro.syrovel.domain.entities.travel.calendar

import java.io.Serializable
import java.time.LocalDate

data class DatesRange(val startDate: LocalDate?, val endDate: LocalDate?) : Serializable {
    companion object {
        val EMPTY = DatesRange(null, null)
    }

    fun checkDates(): DatesRange {
        // Swaps only full, reversed ranges, so 5th–2nd becomes 2nd–5th.
        if (startDate != null && endDate != null && startDate.isAfter(endDate)) return DatesRange(
            endDate, startDate
        )
        return this
    }
}
