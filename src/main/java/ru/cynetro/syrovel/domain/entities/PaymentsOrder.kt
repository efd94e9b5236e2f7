/*
 * Records whether an order is paid, with its integer amount and currency code.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class PaymentsOrder(
    val paid: Boolean,
    val amount: Long,
    val currency: String
) : Serializable
