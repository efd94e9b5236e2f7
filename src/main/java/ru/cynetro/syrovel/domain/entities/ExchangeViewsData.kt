/*
 * Bundles what the exchange screen shows: the numeric balance with its preformatted text and
 * color, an optional converter, two view states and a no-bonuses flag.
 */
package ru.cynetro.syrovel.domain.entities

data class ExchangeViewsData(
    val balance: Float,
    val balanceToDisplay: String,
    val balanceColorRes: Int,
    val exchangeConverter: SyrovelConverter?,
    val exchangeViewState: ExchangeViewState,
    val reverseViewState: ReverseViewState,
    val showNoBonusesView: Boolean
)
