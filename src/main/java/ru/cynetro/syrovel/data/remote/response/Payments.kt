/*
 * Holds whether a payment was made, with an amount and currency that may be null.
 */
package ru.cynetro.syrovel.data.remote.response

data class Payments(
    val paid: Boolean,
    val amount: Long?,
    val currency: String?
)
