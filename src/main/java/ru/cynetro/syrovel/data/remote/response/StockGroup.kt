/*
 * Gson model of one stock group; its snake_case JSON keys map to camelCase properties through
 * SerializedName.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class StockGroup(
    @SerializedName("acc_percentage") val accPercentage: String?,
    @SerializedName("base_category") val baseCategory: String?,
    @SerializedName("counter_id") val counterId: String?,
    val id: String?,
    val limit: String?,
    @SerializedName("month_price") val monthPrice: Int?,
    val name: String?,
    @SerializedName("price_quarter") val priceQuarter: Int?
)
