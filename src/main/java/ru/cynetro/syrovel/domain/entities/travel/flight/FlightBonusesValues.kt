/*
 * Pairs two Double bonus amounts, syrovel and miles, in one value.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

data class FlightBonusesValues(
    val syrovel: Double,
    val miles: Double
)
