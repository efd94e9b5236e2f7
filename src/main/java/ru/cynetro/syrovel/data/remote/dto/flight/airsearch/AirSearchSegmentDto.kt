package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import java.time.LocalDateTime

import sa.c_2

/**
 * Every field is nullable, so callers must handle null. Property names can differ from annotation
 * strings: departureDateTime uses "departureDate".
 */
data class AirSearchSegmentDto(
    @c_2("key") val key: String?,
    @c_2("origin") val origin: String?,
    @c_2("destination") val destination: String?,
    @c_2("departureDate") val departureDateTime: LocalDateTime?,
    @c_2("arrivalDate") val arrivalDateTime: LocalDateTime?,
    @c_2("carrier") val carrier: String?,
    @c_2("operatingCarrier") val carrierOperating: String?,
    @c_2("flightNumber") val flightNumber: String?,
    @c_2("operatingFlightNumber") val flightNumberOperating: String?,
    @c_2("equipment") val equipment: String?,
    @c_2("flightTime") val flightTime: String?
)
