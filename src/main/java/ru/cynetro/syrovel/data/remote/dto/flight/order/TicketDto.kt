package ru.cynetro.syrovel.data.remote.dto.flight.order

import sa.c_2

/**
 * Keys differ from property names: id fills ticketId, fareCalculationString fills fareCalculation.
 * taxes is a String, unlike the Int amounts.
 */
data class TicketDto(
    @c_2("id")
    val ticketId: Int?,

    @c_2("numbers")
    val numbers: List<String>?,

    @c_2("basePrice")
    val basePrice: Int?,

    @c_2("equivalentBasePrice")
    val equivalentBasePrice: Int?,

    @c_2("taxes")
    val taxes: String?,

    @c_2("vat")
    val vat: Int?,

    @c_2("vatPercentage")
    val vatPercentage: Int?,

    @c_2("totalAmount")
    val totalAmount: Int?,

    @c_2("taxesTotalAmount")
    val taxesTotalAmount: Int?,

    @c_2("fareCalculationString")
    val fareCalculation: String?,

    @c_2("endorsements")
    val endorsements: List<String>?,

    @c_2("platingCarrier")
    val platingCarrier: CarrierDto?
)
