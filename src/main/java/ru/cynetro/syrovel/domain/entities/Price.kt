/*
 * An amount in a named currency, stored as a Float.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Price(
    val currency: String,
    val value: Float
) : Serializable {
    /**
     * Scales only the value and keeps the currency, e.g. 2.5 times 3 gives 7.5.
     */
    operator fun times(i: Int): Price = Price(currency, value * i)

    /**
     * Relabels the currency as RUB without converting the value.
     */
    fun valueToRub(): Price = Price("RUB", value)
}
