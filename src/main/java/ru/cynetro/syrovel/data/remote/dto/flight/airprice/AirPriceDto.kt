/*
 * Models one priced air offer parsed by Gson, with total price and taxes as doubles, the refund
 * policy as RefundTypeDto and lists of details, brand options and bonuses.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import ru.cynetro.syrovel.data.remote.dto.flight.FlightBonuseDto
import ru.cynetro.syrovel.data.remote.dto.flight.RefundTypeDto

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys (bonuses reads bonusesProduce, refundTypeDto
 * reads refund), so renaming a property leaves parsing unchanged but editing a key breaks it;
 * elements of details and brandOptions may themselves be null.
 */
data class AirPriceDto(
    @SerializedName("key") val key: String?,
    @SerializedName("totalPrice") val totalPrice: Double?,
    @SerializedName("taxes") val taxes: Double?,
    @SerializedName("details") val details: List<DetailDto?>?,
    @SerializedName("isFeeAllowed") val isFeeAllowed: Boolean?,
    @SerializedName("brandOptions") val brandOptions: List<BrandOptionDto?>?,
    @SerializedName("brandName") val brandName: String?,
    @SerializedName("bonusesProduce") val bonuses: List<FlightBonuseDto>?,
    @SerializedName("refund") val refundTypeDto: RefundTypeDto?,
    @SerializedName("exchange") val exchange: String?,
    @SerializedName("accountCode") val accountCode: String?,
    @SerializedName("refundPenaltyAmount") val refundPenalty: Int?,
    @SerializedName("feeRuleId") val feeRuleId: Int?
)
