/*
 * Bundles route, dates, cabin class, passenger counts and optional carrier and result limits for a
 * flight query; it and its nested Passengers are Serializable.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

data class FlightInfo(
    val from: String,
    val to: String,
    val dateDeparture: String,
    val dateReturn: String? = null,
    val canBeRefund: Boolean = false,
    val maxStop: Int = 0,
    val cabinClass: String,
    val isStrictCarriersFiltering: Boolean? = null,
    val passengers: Passengers,
    val carriers: List<String>? = null,
    val maxResults: Int? = null,
) : Serializable {
    data class Passengers(
        val adult: Int,
        val child: Int = 0,
        val infant: Int = 0,
    ) : Serializable

    companion object{
        /**
         * Fills every required field with empty strings and zero passengers, leaving optional
         * fields at their defaults.
         */
        val EMPTY = FlightInfo(
            "", "", "",
            cabinClass = "",
            passengers = Passengers(0, 0, 0)
        )
    }
}
