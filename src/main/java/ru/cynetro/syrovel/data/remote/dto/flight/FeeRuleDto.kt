package ru.cynetro.syrovel.data.remote.dto.flight

import java.time.LocalDate
import sa.c_2

/**
 * Several properties differ from their strings: extraChargePercent is "percent" and
 * airCollectionMin is "minimum". Dates have no time part.
 */
data class FeeRuleDto(
    @c_2("id")
    val feeRuleId: Int?,
    @c_2("carrier")
    val carrier: String?,
    @c_2("cabinClass")
    val cabinType: CabinTypeDto?,
    @c_2("percent")
    val extraChargePercent: Double?,
    @c_2("minimum")
    val airCollectionMin: Double?,
    @c_2("startDate")
    val startDate: LocalDate?,
    @c_2("endDate")
    val endDate: LocalDate?,
    @c_2("from")
    val airportFrom: List<String>?,
    @c_2("to")
    val airportTo: List<String>?
)
