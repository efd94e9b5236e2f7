/*
 * Holds the payment form URL returned for an order, possibly null.
 */
package ru.cynetro.syrovel.data.remote.response

data class BrivoZoOrderResponse(
    val payFormUrl: String?,
) : ModelResponse
