/*
 * Holds one ticket as Gson reads it from a JSON payload, with every field nullable so that absent
 * keys stay null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

/**
 * Keys "id" and "fareCalculationString" fill ticketId and fareCalculation, so the SerializedName
 * strings, not the property names, must match the payload; taxes arrives as a String while the
 * other amounts are Int.
 */
data class TicketDto(
    @SerializedName("id")
    val ticketId: Int?,

    @SerializedName("numbers")
    val numbers: List<String>?,

    @SerializedName("basePrice")
    val basePrice: Int?,

    @SerializedName("equivalentBasePrice")
    val equivalentBasePrice: Int?,

    @SerializedName("taxes")
    val taxes: String?,

    @SerializedName("vat")
    val vat: Int?,

    @SerializedName("vatPercentage")
    val vatPercentage: Int?,

    @SerializedName("totalAmount")
    val totalAmount: Int?,

    @SerializedName("taxesTotalAmount")
    val taxesTotalAmount: Int?,

    @SerializedName("fareCalculationString")
    val fareCalculation: String?,

    @SerializedName("endorsements")
    val endorsements: List<String>?,

    @SerializedName("platingCarrier")
    val platingCarrier: CarrierDto?
)
