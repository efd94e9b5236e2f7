/*
 * Pairs an order id with its Order and implements ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class LanbeZaCouponResponse(
    val orderId: Int,
    val order: Order
) : ModelResponse
