package ru.cynetro.syrovel.data.remote.dto.flight.bonuses

import sa.c_2

/**
 * Both amounts are nullable Doubles, and each may be null independently.
 */
data class FlightBonusesValuesDto(
    @c_2("syrovel") val syrovel: Double?,
    @c_2("miles") val miles: Double?
)
