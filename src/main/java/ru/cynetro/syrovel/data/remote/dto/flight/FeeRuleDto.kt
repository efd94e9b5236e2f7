/*
 * Describes a fee rule for a carrier and cabin class: a percent charge with a minimum amount, a
 * start and end date, and lists of origin and destination airports. Several JSON keys differ from
 * the property names; for example, percent binds to extraChargePercent and from binds to
 * airportFrom.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import java.time.LocalDate
import com.google.gson.annotations.SerializedName

data class FeeRuleDto(
    @SerializedName("id")
    val feeRuleId: Int?,
    @SerializedName("carrier")
    val carrier: String?,
    @SerializedName("cabinClass")
    val cabinType: CabinTypeDto?,
    @SerializedName("percent")
    val extraChargePercent: Double?,
    @SerializedName("minimum")
    val airCollectionMin: Double?,
    @SerializedName("startDate")
    val startDate: LocalDate?,
    @SerializedName("endDate")
    val endDate: LocalDate?,
    @SerializedName("from")
    val airportFrom: List<String>?,
    @SerializedName("to")
    val airportTo: List<String>?
)
