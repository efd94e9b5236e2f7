/*
 * Pairs an order identifier with its order details as one serializable entity.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class LanbeZaCoupon(
    val orderId: String,
    val order: LanbeZaOrder
) : Entity, Serializable
