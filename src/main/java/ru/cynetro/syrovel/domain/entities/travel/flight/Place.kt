/*
 * Wraps either an airport or a city as one flight endpoint type, and the sealed hierarchy lets
 * `code` and `name` switch exhaustively over both variants.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import ru.cynetro.syrovel.domain.entities.Airport
import ru.cynetro.syrovel.domain.entities.FlightCity

sealed class Place {
    class AirportPlace(
        val value: Airport
    ) : Place()

    class CityPlace(
        val value: FlightCity
    ) : Place()

    val code: String
        get() = when (this) {
            is AirportPlace -> value.value
            is CityPlace -> value.value
        }

    val name: String
        get() = when (this) {
            is AirportPlace -> value.displayName
            is CityPlace -> value.cityName
        }

    companion object {
        /**
         * EMPTY is the airport variant, so its code and name are read from its Airport's fields.
         */
        val EMPTY = AirportPlace(
            Airport("", "", "", "", "")
        )
    }
}
