/*
 * Models four kinds of invoice as one sealed hierarchy: Coupon, GiftCertificate, BrivoZo and
 * BrivoZoLevel. Each subclass reports a view-type constant from the companion and carries two
 * mutable flags, isSelected and tabAll. The flags are declared in the class body rather than the
 * constructor, so data-class equals, hashCode, toString and copy ignore them. GiftCertificate can
 * also turn itself into a gift Order.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

sealed class Invoice {
    abstract val type: ProductType?
    abstract var tabAll: Boolean
    abstract fun getCopyItem(): Invoice
    abstract var isSelected: Boolean

    abstract fun getViewType(): Int

    companion object {
        /**
         * The view-type codes run from 0 to 4 and are returned as plain Ints from getViewType.
         */
        const val VIEW_TYPE_COUPON = 0
        const val VIEW_TYPE_GIFT_CERTIFICATE = 1
        const val VIEW_TYPE_SBER_PRIME = 2
        const val VIEW_TYPE_SBER_PRIME_LEVEL = 3
        const val VIEW_TYPE_UNKNOWN = 4
    }

    data class Coupon(
        override val type: ProductType?,
        val orderId: String,
        val price: Number,
        val payments: List<PaymentsOrder>?,
        val description: String,
        val from: Date?,
        val pin: String?,
        val pinTitle: String?,
        val to: Date?,
        val couponsStart: Date?,
        val couponsEnd: Date?,
        val rules: String?,
        val writeOffRules: String?,
        val oferta: String?,
        val partnerLink: String?,
        val pdf: String?,
        val conditions: String?,
        val deeplink: String?,
        val code: String?,
        val qr: String?,
        val bar: String?,
        val email: String?,
        val prodImg: String?
    ) : Invoice(), Serializable {

        /**
         * Because this flag sits outside the constructor, two coupons that differ only in
         * selection still compare equal.
         */
        override var isSelected: Boolean = false

        override var tabAll: Boolean = false
        override fun getViewType() = VIEW_TYPE_COUPON

        override fun getCopyItem(): Coupon {
            // The no-argument copy duplicates every constructor value shallowly, so nullable lists
            // such as payments are shared with the original, while isSelected and tabAll start as
            // false on the copy.
            return copy()
        }
    }

    data class GiftCertificate(
        override val type: ProductType?,
        val orderId: String,
        val price: Number,
        val payments: List<PaymentsOrder>?,
        val description: String,
        val pin: String?,
        val pinTitle: String?,
        val from: Date?,
        val to: Date?,
        val couponsStart: Date?,
        val couponsEnd: Date?,
        val writeOffRules: String?,
        val oferta: String?,
        val rules: String?,
        val deeplink: String?,
        val conditions: String?,
        val partnerLink: String?,
        val pdf: String?,
        val code: String?,
        val qr: String?,
        val bar: String?,
        val email: String?,
        val prodImg: String?,
        val whereToUse: String?
    ) : Invoice(), Serializable {

        override var isSelected: Boolean = false

        override var tabAll: Boolean = false
        override fun getViewType() = VIEW_TYPE_GIFT_CERTIFICATE

        // The copy leaves out the pin and its title
        override fun getCopyItem(): GiftCertificate {
            return copy(pin = null, pinTitle = null)
        }

        fun getOrder(name: String?, selectedItem: Int?): Order {
            // Only orderId, the caller's name and OrderType.GIFT carry data here; every other
            // argument is an empty string, null or an empty list.
            val order = Order(
                orderId,
                "",
                name,
                null,
                null,
                null,
                listOf(),
                OrderType.GIFT,
                null,
                null,
                null,
                listOf()
            )
            // The selectedItem is set on the built order, and a null argument is stored as it is.
            order.selectedItem = selectedItem
            return order
        }
    }

    /**
     * Unlike Coupon and GiftCertificate, this subclass does not implement Serializable, so it
     * cannot go through Java serialization.
     */
    data class BrivoZo(
        override val type: ProductType?,
        val orderId: String,
        val description: String,
        val stringDate: String,
        val buttonName: String
    ) : Invoice() {
        override var tabAll: Boolean = false

        override var isSelected: Boolean = false
        override fun getViewType() = VIEW_TYPE_SBER_PRIME

        override fun getCopyItem(): BrivoZo {
            return copy()
        }
    }

    /**
     * The expirationDate is kept as a ready-made String instead of a Date, and only code is
     * nullable among the constructor values after type.
     */
    data class BrivoZoLevel(
        override val type: ProductType?,
        val topTitle: String,
        val orderNumber: String,
        val totalPrice: Number,
        val youPromocode: String,
        val buttonTitle: String,
        val subTitle: String,
        val text: String,
        val expirationDate: String,
        val code: String?,
        val categoryType: BrivoZoLevelCategories.Type,
        val sentEmailText: String
    ) : Invoice() {
        override var tabAll: Boolean = false

        override var isSelected: Boolean = false
        override fun getViewType() = VIEW_TYPE_SBER_PRIME_LEVEL

        override fun getCopyItem(): BrivoZoLevel {
            return copy()
        }
    }
}
