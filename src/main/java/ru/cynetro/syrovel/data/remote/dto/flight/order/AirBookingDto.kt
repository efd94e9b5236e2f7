package ru.cynetro.syrovel.data.remote.dto.flight.order

import java.time.LocalDate

import ru.cynetro.syrovel.data.remote.dto.flight.ExchangeTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.ItineraryTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.RefundTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsuranceDto

import sa.c_2

/**
 * airId takes "airbooking_id" and airBookingId takes "id", as Int and String respectively.
 * preparedSegments keys entries by String, while passengersSegments is a plain list. Every field
 * is nullable, so each may be absent.
 */
data class AirBookingDto(
    @c_2("airbooking_id")
    val airId: Int?,
    @c_2("order_id")
    val orderId: Int?,
    @c_2("id")
    val airBookingId: String?,
    @c_2("pnr")
    val pnr: List<String>?,
    @c_2("status")
    val status: AirBookingStatusTypeDto?,
    @c_2("statusChangedByExternal")
    val statusChangedByExternal: Boolean?,
    @c_2("totalAmount")
    val totalAmount: Double?,
    @c_2("refund")
    val refundType: RefundTypeDto?,
    @c_2("exchange")
    val exchangeType: ExchangeTypeDto?,
    @c_2("itineraryType")
    val itineraryType: ItineraryTypeDto?,
    @c_2("tickets_href")
    val ticketsHref: String?,
    @c_2("insurances_date_begin")
    val insurancesDateBegin: LocalDate?,
    @c_2("insurance")
    val insurance: InsuranceDto?,
    @c_2("passengers")
    val passengers: List<PassengerDto>?,
    @c_2("route")
    val route: AirBookingRouteDto?,
    @c_2("passengersSegments")
    val passengersSegments: List<PassengersSegmentDto>?,
    @c_2("basePassenger")
    val basePassenger: Int?,
    @c_2("preparedSegments")
    val preparedSegments: Map<String, PassengersSegmentDto>?,
)
