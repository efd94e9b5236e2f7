package ru.cynetro.syrovel.data.remote.dto.flight.order

import ru.cynetro.syrovel.data.remote.dto.flight.WeightUnitTypeDto
import com.google.gson.annotations.SerializedName

/**
 * Keys mix snake_case (passenger_segment_id, airbooking_id) and camelCase; each SerializedName string must
 * match the payload key exactly. All fields are nullable, so absent keys stay null.
 */
data class PassengersSegmentDto(
    @SerializedName("passenger_segment_id")
    val passengerSegmentId: Int?,

    @SerializedName("airbooking_id")
    val airbookingId: Int?,

    @SerializedName("passengerId")
    val passengerId: Int?,

    @SerializedName("segmentId")
    val segmentId: Int?,

    @SerializedName("ticketId")
    val ticketId: Int?,

    @SerializedName("baggageCount")
    val baggageCount: Int?,

    @SerializedName("baggageMaxWeight")
    val baggageMaxWeight: Int?,

    @SerializedName("baggageMaxWeightUnit")
    val baggageMaxWeightUnit: WeightUnitTypeDto?,

    @SerializedName("carryOnCount")
    val carryOnCount: Int?,

    @SerializedName("carryOnMaxWeight")
    val carryOnMaxWeight: Int?,

    @SerializedName("carryOnMaxWeightUnit")
    val carryOnMaxWeightUnit: WeightUnitTypeDto?
)
