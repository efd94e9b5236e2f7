/*
 * Holds a calculated insurance price, with total, totalRur, currency, currencyRate and region each
 * bound to the same-named JSON key.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class CalculateInsuranceResponse(
    @SerializedName("total")
    val total: Float,
    @SerializedName("totalRur")
    val totalRur: Float,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("currencyRate")
    val currencyRate: Float,
    @SerializedName("region")
    val region: String
) : ModelResponse
