package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Prices are Int while percentage and limit stay String, so callers parse and null-check them.
 */
data class StockGroup(
    @c_2("acc_percentage") val accPercentage: String?,
    @c_2("base_category") val baseCategory: String?,
    @c_2("counter_id") val counterId: String?,
    val id: String?,
    val limit: String?,
    @c_2("month_price") val monthPrice: Int?,
    val name: String?,
    @c_2("price_quarter") val priceQuarter: Int?
)
