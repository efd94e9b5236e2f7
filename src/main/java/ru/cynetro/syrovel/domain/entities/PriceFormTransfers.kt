/*
 * Plain holder of six string values for transfer options, without behavior.
 */
package ru.cynetro.syrovel.domain.entities

data class PriceFormTransfers(
    val without: String,
    val one: String,
    val more: String,
    val withoutNight: String,
    val withoutChangingAirport: String,
    val dayInCity: String
)
