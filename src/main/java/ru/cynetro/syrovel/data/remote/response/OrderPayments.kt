/*
 * Holds whether an order is paid, plus an optional amount and currency.
 */
package ru.cynetro.syrovel.data.remote.response

data class OrderPayments(
    val paid: Boolean,
    val amount: Long?,
    val currency: String?
)
