/*
 * Models the reply to placing an order: its id plus an order holding optional files, basket
 * entries, and payment, success and fail URLs.
 */
package ru.cynetro.syrovel.data.remote.response

data class PlaceOrderResponse(
    val orderId: Int,
    val order: Order,
) : ModelResponse {

    data class Order(
        val generatedFiles: Map<String, List<GetProductResponse.GeneratedFileCoupon>>?,
        val basket: Map<String, Basket>?,
        val paymentUrl: String?,
        val successUrl: String?,
        val failUrl: String?
    )

    data class Basket(
        val id: String,
        val additionalParams: GetProductResponse.AdditionalParams?
    )
}
