package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import ru.cynetro.syrovel.data.remote.dto.flight.AlternativePriceDto
import ru.cynetro.syrovel.data.remote.dto.flight.FlightBonuseDto
import ru.cynetro.syrovel.data.remote.dto.flight.RefundTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.WeightDto

import sa.c_2

/**
 * Every field is nullable, so mapping code must choose its own defaults. Property names differ
 * from their keys in two places: routeDto takes "route", and isRefund takes "refund" but holds a
 * RefundTypeDto, not a Boolean.
 */
data class AirSearchPriceDto(
    @c_2("aviaClientWayId")
    val aviaClientWayId: String?,
    @c_2("key")
    val key: String?,
    @c_2("price")
    val price: Double?,
    @c_2("seatsCount")
    val seatsCount: Int?,
    @c_2("route")
    val routeDto: AirSearchRouteDto?,
    @c_2("cacheKey")
    val cacheKey: String?,
    @c_2("baggageCount")
    val baggageCount: Int?,
    @c_2("carryOnCount")
    val carryOnCount: Int?,
    @c_2("accountCode")
    val accountCode: String?,
    @c_2("baggageMaxWeight")
    val baggageMaxWeight: WeightDto?,
    @c_2("carryOnMaxWeight")
    val carryOnMaxWeight: WeightDto?,
    @c_2("bonusesProduce")
    val bonusesProduce: List<FlightBonuseDto>?,
    @c_2("refund")
    val isRefund: RefundTypeDto?,
    @c_2("travelTimeLegs")
    val travelTimeLegs: List<Int>?,
    @c_2("labels")
    val labels: List<String>?,
    @c_2("feeRuleId")
    val feeRuleId: Int?,
    @c_2("isFeeAllowed")
    val isFeeAllowed: Boolean?,
    @c_2("providerId")
    val providerId: Int?,
    @c_2("alternativePrices")
    val alternativePrices: AlternativePriceDto?
)
