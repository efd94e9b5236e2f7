/*
 * Describes one reverse-payment entry, with converters, dates and an amount.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Converter
import ru.cynetro.syrovel.domain.entities.RateHelp

data class ReversePaymentItem(
    val rateHelp: RateHelp,
    val converters: List<Converter>?,
    val description: String?,
    val headline: String?,
    val id: Long?,
    val image: String?,
    val operationDate: String?,
    val price: Price?,
    val targetDate: String?,
    val title: String?
)
