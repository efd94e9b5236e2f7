/*
 * Gson model for a route, holding the nullable list of legs in a search offer.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import com.google.gson.annotations.SerializedName

data class AirSearchRouteDto(
    @SerializedName("legs")
    val legs: List<AirSearchLegDto>?
)
