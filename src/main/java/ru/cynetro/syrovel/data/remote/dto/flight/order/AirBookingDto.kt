/*
 * Gson model of one air booking inside an order: its keys, PNR codes, status, amount, refund and
 * exchange terms, tickets link, insurance, passengers, route and segments per passenger. All
 * fields are nullable, so callers must handle any key that is missing from the response.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import java.time.LocalDate

import ru.cynetro.syrovel.data.remote.dto.flight.ExchangeTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.ItineraryTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.RefundTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsuranceDto

import com.google.gson.annotations.SerializedName

/**
 * Two keys share similar names but not types: the Int from "airbooking_id" goes into airId and the
 * String from "id" into airBookingId. preparedSegments reads segments from a JSON object keyed by
 * string, while passengersSegments reads them from an array.
 */
data class AirBookingDto(
    @SerializedName("airbooking_id")
    val airId: Int?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("id")
    val airBookingId: String?,
    @SerializedName("pnr")
    val pnr: List<String>?,
    @SerializedName("status")
    val status: AirBookingStatusTypeDto?,
    @SerializedName("statusChangedByExternal")
    val statusChangedByExternal: Boolean?,
    @SerializedName("totalAmount")
    val totalAmount: Double?,
    @SerializedName("refund")
    val refundType: RefundTypeDto?,
    @SerializedName("exchange")
    val exchangeType: ExchangeTypeDto?,
    @SerializedName("itineraryType")
    val itineraryType: ItineraryTypeDto?,
    @SerializedName("tickets_href")
    val ticketsHref: String?,
    @SerializedName("insurances_date_begin")
    val insurancesDateBegin: LocalDate?,
    @SerializedName("insurance")
    val insurance: InsuranceDto?,
    @SerializedName("passengers")
    val passengers: List<PassengerDto>?,
    @SerializedName("route")
    val route: AirBookingRouteDto?,
    @SerializedName("passengersSegments")
    val passengersSegments: List<PassengersSegmentDto>?,
    @SerializedName("basePassenger")
    val basePassenger: Int?,
    @SerializedName("preparedSegments")
    val preparedSegments: Map<String, PassengersSegmentDto>?,
)
