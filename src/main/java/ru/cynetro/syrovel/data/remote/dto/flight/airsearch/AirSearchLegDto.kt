/*
 * Gson model for one leg of a search result, holding its nullable list of segments.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import com.google.gson.annotations.SerializedName

data class AirSearchLegDto(
    @SerializedName("segments")
    val segments: List<AirSearchSegmentDto>?
)
