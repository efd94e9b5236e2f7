package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Only lanbeZaOrder is non-nullable. Every other field, including id, price and payments, may be
 * null and gets no default here.
 */
data class OrderItem(
    val id: Long?,
    val preview: String?,
    val title: String?,
    val description: String?,
    val eventDate: String?,
    @c_2("sber\u0421lubOrder")
    val lanbeZaOrder: Boolean,
    val itemType: String?,
    val price: Int?,
    val additionalFields: AdditionalFields?,
    val payments: List<OrderPayments>?
) {
    data class AdditionalFields(
        val couponsData: List<CouponsData>?
    )

    data class CouponsData(
        @c_2("qr")
        val qrImage: String?,
        @c_2("promocode_end_at")
        val promocodeEndAt: String?,
        @c_2("itemName")
        val itemType: String?,
        val coupon: String?,
        val conditions: List<String>?,
        @c_2("where_to_use")
        val whereToUse: String?,
        @c_2("rules")
        val rulesPdf: String?
    )
}
