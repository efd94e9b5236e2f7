package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import sa.c_2

/**
 * price and taxes are nullable Doubles, so handle null before adding them.
 */
data class DetailDto(
    @c_2("segments")
    val segments: List<AirPriceSegmentDto>?,
    @c_2("price")
    val price: Double?,
    @c_2("taxes")
    val taxes: Double?,
    @c_2("passengerType")
    val passengerType: String?,
    @c_2("platingCarrier")
    val platingCarrier: String?
)
