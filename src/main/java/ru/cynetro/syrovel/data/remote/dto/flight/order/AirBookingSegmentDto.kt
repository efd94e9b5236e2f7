/*
 * Gson maps one booked flight segment from JSON into AirBookingSegmentDto, with each property
 * bound to its JSON key by SerializedName. The keys mix snake_case ("segment_id", "airbooking_id",
 * "leg_num") with camelCase, so the annotations, not the property names, decide the match. Every
 * property is nullable, so a key that is absent leaves its property null. The segment is tied to
 * its booking and leg only by the id and leg number it carries.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import java.time.LocalDateTime
import ru.cynetro.syrovel.data.remote.dto.flight.CabinTypeDto
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" fills airBookingSegmentId, while "segment_id" fills segmentId, so the two ids
 * must not be swapped. "cabinClass" fills cabinType. duration stays an unparsed string. Gson has
 * no built-in adapter for LocalDateTime, so the two date-time fields rely on one being registered
 * on the Gson instance.
 */
data class AirBookingSegmentDto(
    @SerializedName("segment_id") val segmentId: Int?,
    @SerializedName("airbooking_id") val airBookingId: Int?,
    @SerializedName("leg_num") val legNum: Int?,
    @SerializedName("id") val airBookingSegmentId: Int?,
    @SerializedName("carrierName") val carrierName: String?,
    @SerializedName("carrierCode") val carrierCode: String?,
    @SerializedName("operatingCarrierName") val operatingCarrierName: String?,
    @SerializedName("operatingCarrierCode") val operatingCarrierCode: String?,
    @SerializedName("operatingFlightNumber") val operatingFlightNumber: String?,
    @SerializedName("flightNumber") val flightNumber: String?,
    @SerializedName("equipmentCode") val equipmentCode: String?,
    @SerializedName("equipmentName") val equipmentName: String?,
    @SerializedName("departureCityName") val departureCityName: String?,
    @SerializedName("departureCityCode") val departureCityCode: String?,
    @SerializedName("departureAirportName") val departureAirportName: String?,
    @SerializedName("departureAirportCode") val departureAirportCode: String?,
    @SerializedName("departureDateTime") val departureDateTime: LocalDateTime?,
    @SerializedName("departureTerminal") val departureTerminal: String?,
    @SerializedName("arrivalCityName") val arrivalCityName: String?,
    @SerializedName("arrivalCityCode") val arrivalCityCode: String?,
    @SerializedName("arrivalAirportName") val arrivalAirportName: String?,
    @SerializedName("arrivalAirportCode") val arrivalAirportCode: String?,
    @SerializedName("arrivalDateTime") val arrivalDateTime: LocalDateTime?,
    @SerializedName("arrivalTerminal") val arrivalTerminal: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("cabinClass") val cabinType: CabinTypeDto?,
    @SerializedName("brandName") val brandName: String?,
    @SerializedName("carrierPnr") val carrierPnr: String?,
    @SerializedName("fareCode") val fareCode: String?
)
