/*
 * Wraps the order items returned by an orders request.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetOrdersResponse(
        val list: List<OrderItem>
) : ModelResponse
