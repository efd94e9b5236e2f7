/*
 * Describes one order as Gson reads it from JSON, with its coupon details nested two levels down
 * under additionalFields.couponsData.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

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
    @SerializedName("sber\u0421lubOrder")
    val lanbeZaOrder: Boolean,
    val itemType: String?,
    val price: Int?,
    val additionalFields: AdditionalFields?,
    val payments: List<OrderPayments>?
) {
    /**
     * Either this wrapper or its couponsData may be null, so reading coupons needs two null
     * checks.
     */
    data class AdditionalFields(
        val couponsData: List<CouponsData>?
    )

    /**
     * Several Kotlin names differ from their JSON keys: qr fills qrImage, itemName fills itemType,
     * rules fills rulesPdf, and snake_case keys fill promocodeEndAt and whereToUse.
     */
    data class CouponsData(
        @SerializedName("qr")
        val qrImage: String?,
        @SerializedName("promocode_end_at")
        val promocodeEndAt: String?,
        @SerializedName("itemName")
        val itemType: String?,
        val coupon: String?,
        val conditions: List<String>?,
        @SerializedName("where_to_use")
        val whereToUse: String?,
        @SerializedName("rules")
        val rulesPdf: String?
    )
}
