/*
 * Serializable order data whose getters build certificate PDF file names. Reading
 * certificateFileNumberName also sets the mutable isCertificateAnotherName flag as a side effect.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

data class Order(
    val id: String,
    val partnerName: String,
    val deeplink: String?,
    val eventDate: Date?,
    val eventEndDate: String?,
    val dateActiveFrom: String?,
    val items: List<OrderItem>,
    val orderType: OrderType,
    val giftURL: String?,
    val payments: List<PaymentsOrder>?,
    val price: Price?,
    val bonusesDiff: List<Price>
) : Serializable {

    /**
     * Non-null only when orderType.isGift() is true, so id 42 gives 42_certificate.pdf.
     */
    val certificateFileName: String?
        get() = if (orderType.isGift()) "${id}_certificate.pdf" else null

    val certificateFileNumberName: String
        get() {
            isCertificateAnotherName = true
            // For id 42, selectedItem 3 gives order_42_certificate_3.pdf and null gives
            // order_42_certificate_all.pdf.
            return "order_${id}_certificate_${selectedItem ?: "all"}.pdf"
        }

    /**
     * These body vars are excluded from the data class equals, hashCode and copy.
     */
    var isCertificateAnotherName: Boolean = false
    var selectedItem: Int? = 0
}
