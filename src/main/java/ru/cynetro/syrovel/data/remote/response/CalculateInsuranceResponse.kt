package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every property is non-nullable, and the amounts and rate are single-precision Float.
 */
data class CalculateInsuranceResponse(
    @c_2("total")
    val total: Float,
    @c_2("totalRur")
    val totalRur: Float,
    @c_2("currency")
    val currency: String,
    @c_2("currencyRate")
    val currencyRate: Float,
    @c_2("region")
    val region: String
) : ModelResponse
