/*
 * Gson model for one DormeTor leg, holding its nullable list of segments.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.dormetor

import com.google.gson.annotations.SerializedName

data class DormeTorLegDto(
    @SerializedName("segments")
    val segments: List<DormeTorSegmentDto>?
)
