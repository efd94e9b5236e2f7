package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * value is an Int, so it cannot hold a fractional amount.
 */
data class FlightBonuseDto(
    @c_2("value")
    val value: Int?,
    @c_2("currency")
    val currency: String?
)
