/*
 * Gson-mapped booking route holding a nullable list of legs.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

data class AirBookingRouteDto(
    @SerializedName("legs") val legs: List<AirBookingLegDto>?
)
