/*
 * Picks the date selection mode: a range with a start but no end gives SINGLE, and EMPTY or any
 * range with an end gives INTERVAL.
 */
package ru.cynetro.syrovel.domain.entities.travel.calendar

enum class DateSelectionMode {
    INTERVAL, SINGLE;

    companion object {

        fun fromFlightDates(flightDates: DatesRange): DateSelectionMode {
            return if (flightDates != DatesRange.EMPTY && flightDates.endDate == null) SINGLE else INTERVAL
        }

    }
}
