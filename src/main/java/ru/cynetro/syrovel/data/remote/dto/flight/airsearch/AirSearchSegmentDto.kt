/*
 * Holds one flight segment of an air-search response as parsed by Gson from JSON. Every field is
 * nullable, so a missing key leaves null instead of failing the parse.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import java.time.LocalDateTime

import com.google.gson.annotations.SerializedName

data class AirSearchSegmentDto(
    @SerializedName("key") val key: String?,
    @SerializedName("origin") val origin: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("departureDate") val departureDateTime: LocalDateTime?,
    @SerializedName("arrivalDate") val arrivalDateTime: LocalDateTime?,
    @SerializedName("carrier") val carrier: String?,
    @SerializedName("operatingCarrier") val carrierOperating: String?,
    @SerializedName("flightNumber") val flightNumber: String?,
    @SerializedName("operatingFlightNumber") val flightNumberOperating: String?,
    @SerializedName("equipment") val equipment: String?,
    @SerializedName("flightTime") val flightTime: String?
)
