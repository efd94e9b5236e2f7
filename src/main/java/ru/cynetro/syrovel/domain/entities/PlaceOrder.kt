/*
 * The result of placing an order: its id plus optional payment, success and fail URLs.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class PlaceOrder(
    val orderId: String,
    val paymentUrl: String?,
    val successUrl: String?,
    val failUrl: String?
) : Entity, Serializable
