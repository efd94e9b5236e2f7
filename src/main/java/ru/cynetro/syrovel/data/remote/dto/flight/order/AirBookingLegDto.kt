package ru.cynetro.syrovel.data.remote.dto.flight.order

import sa.c_2

/**
 * segments may be null as well as empty; handle both.
 */
data class AirBookingLegDto(
    @c_2("segments")
    val segments: List<AirBookingSegmentDto>?
)
