/*
 * Sealed hierarchy of invoice items in which each subclass fixes a viewType constant that tells
 * the kinds apart. Coupon carries order, payment, validity and code details plus a mutable
 * selection flag and is Serializable, while BrivoZo holds only display strings.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable
import java.util.Date

import ru.cynetro.syrovel.domain.entities.PaymentsOrder

sealed class Invoice {

    abstract val viewType: Int

    companion object {
        const val VIEW_TYPE_COUPON = 0
        const val VIEW_TYPE_SBER_PRIME = 1
        const val VIEW_TYPE_UNKNOWN = 2
    }

    class Coupon(
        val orderId: String,
        val price: Number,
        val payments: List<PaymentsOrder>?,
        val description: String,
        val from: Date?,
        val pin: String?,
        val pinTitle: String?,
        val to: Date?,
        val rules: String?,
        val partnerLink: String?,
        val code: String?,
        val qr: String?,
        val bar: String?,
        val email: String?
    ) : Invoice(), Serializable {
        /**
         * A var, so a Coupon's selection can change after construction, and it never affects
         * equality because Coupon is not a data class.
         */
        var isSelected: Boolean = false
        override val viewType: Int = VIEW_TYPE_COUPON
    }

    class BrivoZo(
        val orderId: String,
        val description: String,
        val stringDate: String,
        val buttonName: String
    ) : Invoice() {
        override val viewType: Int = VIEW_TYPE_SBER_PRIME
    }
}
