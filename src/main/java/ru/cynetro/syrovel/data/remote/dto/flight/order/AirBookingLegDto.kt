/*
 * Gson model of a booked leg as a nullable list of segments.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

data class AirBookingLegDto(
    @SerializedName("segments")
    val segments: List<AirBookingSegmentDto>?
)
