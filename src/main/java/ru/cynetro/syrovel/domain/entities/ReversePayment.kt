/*
 * Describes one payment record with its help texts, converters, dates and price, plus helpers to
 * format and build prices.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

data class ReversePayment(
    val commonHelp: CommonHelp?,
    val rateHelp: RateHelp?,
    val converters: List<Converter>,
    val description: String,
    val headline: String,
    val id: Long,
    val image: String,
    val operationDate: String,
    val price: Price,
    val targetDate: Date,
    val title: String
) : Serializable

/**
 * A null Price yields null. Output follows the default locale: where commas mark decimals, 12.0
 * RUB gives "12 RUB" and 12.5 gives "12,50 RUB".
 */
fun Price?.format(): String? {
    return if (this != null) {
        String.format("%,.2f", value).removeSuffix(",00") + " " + currency
    } else {
        null
    }
}

fun Float.getRoubles() = Price("RUB", this)
