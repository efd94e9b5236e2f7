/*
 * Passenger counts and cabin type chosen for a flight, with EMPTY and DEFAULT presets and allowed
 * count ranges.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.CabinType

data class FlightOptions(
    val adultCount: Int,
    val childCount: Int,
    val infantCount: Int,
    val cabinType: CabinType
) : Serializable {
    /**
     * Recomputed on each read, e.g. 2 adults, 1 child and 1 infant give 4.
     */
    val passengerCount: Int
        get() = adultCount + childCount + infantCount

    companion object {
        val EMPTY = FlightOptions(
            adultCount = 0,
            childCount = 0,
            infantCount = 0,
            cabinType = CabinType.NONE
        )
        val DEFAULT = FlightOptions(
            adultCount = 1,
            childCount = 0,
            infantCount = 0,
            cabinType = CabinType.ECONOMY
        )
    }

    /**
     * Allowed counts: at least one adult, while children and infants may be zero.
     */
    object Limits {
        val ADULT = 1..Int.MAX_VALUE
        val CHILD = 0..Int.MAX_VALUE
        val INFANT = 0..Int.MAX_VALUE
    }
}
