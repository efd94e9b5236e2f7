package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import ru.cynetro.syrovel.data.remote.dto.flight.CabinTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.WeightDto
import sa.c_2

/**
 * Every field is nullable, so callers must handle a missing count, weight or cabin type, and treat
 * a null count differently from zero.
 */
data class AirPriceSegmentDto(
    @c_2("segmentKey")
    val segmentKey: String?,
    @c_2("baggageCount")
    val baggageCount: Int?,
    @c_2("carryOnCount")
    val carryOnCount: Int?,
    @c_2("cabinClass")
    val cabinType: CabinTypeDto?,
    @c_2("fareCode")
    val fareCode: String?,
    @c_2("brandName")
    val brandName: String?,
    @c_2("baggageMaxWeight")
    val baggageMaxWeight: WeightDto?,
    @c_2("carryOnMaxWeight")
    val carryOnMaxWeight: WeightDto?
)
