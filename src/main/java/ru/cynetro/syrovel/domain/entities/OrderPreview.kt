/*
 * Holds a summary of one order for display, serializable together with its nested coupon data. pin
 * defaults to empty and additionalFields to null, but payments has no default and must always be
 * passed, even as null.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

data class OrderPreview(
    val id: String,
    val preview: String,
    val title: String,
    val description: String,
    val eventDate: Date,
    val lanbeZaOrder: Boolean,
    val itemType: OrderPreviewType,
    val price: Int,
    val pin: String = "",
    val additionalFields: AdditionalFields? = null,
    val payments : List<PaymentsOrder>?
) : Entity, Serializable {

    /**
     * Groups the coupons attached to an order; it is absent when additionalFields is left null.
     */
    data class AdditionalFields(val couponsData: List<CouponsData>) : Serializable

    data class CouponsData(
        val qrImage: String,
        val promocodeEndAt: String,
        val coupon: String,
        val conditions: List<String>,
        val whereToUse: String,
        val rulesPdf: String
    ) : Serializable
}
