/*
 * Carries two bonus amounts from JSON as nullable doubles.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.bonuses

import com.google.gson.annotations.SerializedName

data class FlightBonusesValuesDto(
    @SerializedName("syrovel") val syrovel: Double?,
    @SerializedName("miles") val miles: Double?
)
