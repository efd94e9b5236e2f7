/*
 * Gson model for one priced search offer: amount, seat count, the route split into legs, baggage
 * and carry-on allowances, bonuses, refund terms, labels, fee settings, provider and alternative
 * prices. Every property is nullable, so a key absent from the JSON leaves that property null
 * instead of failing parsing, and readers must check each one.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import ru.cynetro.syrovel.data.remote.dto.flight.AlternativePriceDto
import ru.cynetro.syrovel.data.remote.dto.flight.FlightBonuseDto
import ru.cynetro.syrovel.data.remote.dto.flight.RefundTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.WeightDto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "refund" fills isRefund, which holds a RefundTypeDto object and not a Boolean, and
 * "route" fills routeDto.
 */
data class AirSearchPriceDto(
    @SerializedName("aviaClientWayId")
    val aviaClientWayId: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("seatsCount")
    val seatsCount: Int?,
    @SerializedName("route")
    val routeDto: AirSearchRouteDto?,
    @SerializedName("cacheKey")
    val cacheKey: String?,
    @SerializedName("baggageCount")
    val baggageCount: Int?,
    @SerializedName("carryOnCount")
    val carryOnCount: Int?,
    @SerializedName("accountCode")
    val accountCode: String?,
    @SerializedName("baggageMaxWeight")
    val baggageMaxWeight: WeightDto?,
    @SerializedName("carryOnMaxWeight")
    val carryOnMaxWeight: WeightDto?,
    @SerializedName("bonusesProduce")
    val bonusesProduce: List<FlightBonuseDto>?,
    @SerializedName("refund")
    val isRefund: RefundTypeDto?,
    @SerializedName("travelTimeLegs")
    val travelTimeLegs: List<Int>?,
    @SerializedName("labels")
    val labels: List<String>?,
    @SerializedName("feeRuleId")
    val feeRuleId: Int?,
    @SerializedName("isFeeAllowed")
    val isFeeAllowed: Boolean?,
    @SerializedName("providerId")
    val providerId: Int?,
    @SerializedName("alternativePrices")
    val alternativePrices: AlternativePriceDto?
)
