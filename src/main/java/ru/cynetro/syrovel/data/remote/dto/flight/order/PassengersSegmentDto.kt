package ru.cynetro.syrovel.data.remote.dto.flight.order

import ru.cynetro.syrovel.data.remote.dto.flight.WeightUnitTypeDto
import sa.c_2

/**
 * Keys mix snake_case (passenger_segment_id, airbooking_id) and camelCase; each c_2 string must
 * match the payload key exactly. All fields are nullable, so absent keys stay null.
 */
data class PassengersSegmentDto(
    @c_2("passenger_segment_id")
    val passengerSegmentId: Int?,

    @c_2("airbooking_id")
    val airbookingId: Int?,

    @c_2("passengerId")
    val passengerId: Int?,

    @c_2("segmentId")
    val segmentId: Int?,

    @c_2("ticketId")
    val ticketId: Int?,

    @c_2("baggageCount")
    val baggageCount: Int?,

    @c_2("baggageMaxWeight")
    val baggageMaxWeight: Int?,

    @c_2("baggageMaxWeightUnit")
    val baggageMaxWeightUnit: WeightUnitTypeDto?,

    @c_2("carryOnCount")
    val carryOnCount: Int?,

    @c_2("carryOnMaxWeight")
    val carryOnMaxWeight: Int?,

    @c_2("carryOnMaxWeightUnit")
    val carryOnMaxWeightUnit: WeightUnitTypeDto?
)
