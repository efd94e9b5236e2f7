/*
 * Pairs a currency with a value; either may be null.
 */
package ru.cynetro.syrovel.data.remote.response

data class Price(
    val currency: String?,
    val value: Float?
)
