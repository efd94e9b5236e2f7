/*
 * Holds the inputs of one flight search: both endpoints, the date range and the options.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange

data class SearchState(
    val departurePlace: Place,
    val arrivalPlace: Place,
    val flightDates: DatesRange,
    val flightOptions: FlightOptions
) {
    companion object {
        /**
         * The starting value is built from each part's own EMPTY or DEFAULT.
         */
        val EMPTY = SearchState(
            Place.EMPTY,
            Place.EMPTY,
            DatesRange.EMPTY,
            FlightOptions.DEFAULT
        )
    }
}
