/*
 * Gson-mapped data for one priced flight segment: baggage and carry-on counts with their maximum
 * weights, cabin class, fare code and brand name. Every field is nullable, so a missing JSON key
 * leaves it null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import ru.cynetro.syrovel.data.remote.dto.flight.CabinTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.WeightDto
import com.google.gson.annotations.SerializedName

/**
 * The JSON key cabinClass fills the property cabinType.
 */
data class AirPriceSegmentDto(
    @SerializedName("segmentKey")
    val segmentKey: String?,
    @SerializedName("baggageCount")
    val baggageCount: Int?,
    @SerializedName("carryOnCount")
    val carryOnCount: Int?,
    @SerializedName("cabinClass")
    val cabinType: CabinTypeDto?,
    @SerializedName("fareCode")
    val fareCode: String?,
    @SerializedName("brandName")
    val brandName: String?,
    @SerializedName("baggageMaxWeight")
    val baggageMaxWeight: WeightDto?,
    @SerializedName("carryOnMaxWeight")
    val carryOnMaxWeight: WeightDto?
)
