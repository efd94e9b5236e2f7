package ru.cynetro.syrovel.data.remote.request

/**
 * syrovelBonuses and miles may be null, and dateOnDevice is a plain String with no format checked
 * here.
 */
class FetchEventPaymentLinkRequestParams(
    val orderId: String,
    val fields: Fields,
    val syrovelBonuses: Int?,
    val miles: Int?,
    val dateOnDevice: String,
) {
    class Fields(
        val name: String,
        val phone: String,
        val email: String,
    )
}
