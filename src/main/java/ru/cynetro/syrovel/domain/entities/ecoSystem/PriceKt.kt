/*
 * Helpers for formatting and filling defaults in Price values.
 */
@file:JvmName("PriceKt")

package ru.cynetro.syrovel.domain.entities.ecoSystem

/**
 * A null price or value gives null; with comma decimals, 12.0 becomes "12 RUB".
 */
fun Price?.format(): String? {
    return this?.takeIf { it.value != null }?.let {
        buildString {
            append("%,.2f".format(it.value).removeSuffix(",00"))
            append(" ")
            append(it.currency)
        }
    }
}

fun Float.getRoubles(): Price {
    return Price("RUB", this)
}

/**
 * A null currency becomes BON and a null value becomes zero.
 */
fun Price?.toPriceEntity(): Price? {
    return this?.let { Price(it.currency ?: "BON", it.value ?: 0f) }
}
