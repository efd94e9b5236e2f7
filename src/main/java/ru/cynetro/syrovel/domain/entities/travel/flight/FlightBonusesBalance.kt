/*
 * Bundles a bonus balance and two coefficients, each of which may be null.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

data class FlightBonusesBalance(
    val balance: FlightBonusesValues?,
    val coefToRuble: FlightBonusesValues?,
    val coefBonusesProduce: FlightBonusesValues?
)
