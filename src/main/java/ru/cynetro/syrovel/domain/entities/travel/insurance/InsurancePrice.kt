/*
 * Holds an insurance price as total and totalRur, with its currency, currencyRate and region.
 */
package ru.cynetro.syrovel.domain.entities.travel.insurance

data class InsurancePrice(
    val total: Float,
    val totalRur: Float,
    val currency: String,
    val currencyRate: Float,
    val region: String
)
