/*
 * Holds the nullable title, URL and code of an order item's QR code.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetOrderResponseQrCode(
    val title: String?,
    val url: String?,
    val code: String?
)
