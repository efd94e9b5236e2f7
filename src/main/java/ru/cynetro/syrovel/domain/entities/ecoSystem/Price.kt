package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

/**
 * Стоимость
 *
 * @property value Стоимость
 * @property currency Код валюты
 */
data class Price(
    val currency: String?,
    val value: Float?
) : Serializable {
    /**
     * A null value counts as 0. Example: 2.5 × 3 = 7.5, same currency.
     */
    operator fun times(count: Int): Price = copy(value = (value ?: 0f) * count)

    fun valueToRub(): Price {
        // Only the currency code changes; the value is not converted.
        return copy(currency = "RUB")
    }
}
