/*
 * Holds one purchased item of an order as a serializable data holder and builds the label/value
 * rows shown for it. The `fields` getter recomputes its list on every access from the body vars
 * (`orderDetailType`, `totalCount`, `tabAll`, `eventDate`, `eventDateAndTime`), so those must be
 * set before rows are read. `getCode` and the filter helpers all read `fields` and select rows by
 * case-insensitive substring match on `OrderFieldType` names.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.OrderDetailType.COUPONS
import ru.cynetro.syrovel.domain.entities.OrderDetailType.GIFT_CERTIFICATES
import ru.cynetro.syrovel.domain.entities.OrderDetailType.UNKNOWN
import ru.cynetro.syrovel.domain.entities.OrderFieldType.ACTIVATION_DATE
import ru.cynetro.syrovel.domain.entities.OrderFieldType.COUPON
import ru.cynetro.syrovel.domain.entities.OrderFieldType.EMPTY_STUB
import ru.cynetro.syrovel.domain.entities.OrderFieldType.ORDER_DATE
import ru.cynetro.syrovel.domain.entities.OrderFieldType.ORDER_DATE_AND_TIME
import ru.cynetro.syrovel.domain.entities.OrderFieldType.ORDER_NUMBER
import ru.cynetro.syrovel.domain.entities.OrderFieldType.PURCHASED
import ru.cynetro.syrovel.domain.entities.OrderFieldType.TOTAL_COUNT
import ru.cynetro.syrovel.domain.entities.OrderFieldType.TOTAL_PRICE
import ru.cynetro.syrovel.domain.entities.OrderFieldType.VALIDITY_DATE
import ru.cynetro.syrovel.domain.entities.OrderFieldType.VALID_DATE

/**
 * `isSelected` is a constructor property, so it takes part in equals, hashCode and copy; the vars
 * declared in the body do not.
 */
data class OrderItem(
    val parentOrderId: String,
    val name: String,
    val qrCode: String?,
    val qrCodeNumber: String,
    val qrCodeTitle: String,
    val barCode: String?,
    val coupon: String?,
    val pdf: String?,
    val deeplink: String?,
    val address: OrderItemAddress?,
    val itemTitle: String,
    val pin: String?,
    val pinTitle: String?,
    val price: String?,
    val payments: List<PaymentsOrder>?,
    val cancelButton: OrderCancelButton?,
    private val _fields: List<Pair<String, String>>,
    val orderType: OrderType,
    val giftURL: String?,
    var isSelected: Boolean = false,
    val uiTitles: UIOrderTitles,
    val rules: String,
    val oferta: String,
    val writeOffRules: String,
    val conditionsText: String,
    val rulesText: String,
    val isLanbeZa: Boolean,
    val offerMechanic: String,
    val canCopyPromocode: Boolean,
    val partnerLink: String,
    val type: ProductType
) : Serializable {

    /**
     * Set to true as a side effect of `getCertificateFileNumberName`, never reset here.
     */
    var isCertificateAnotherName = false
    var tabAll = false
    /**
     * Chooses which extra rows `fields` prepends; UNKNOWN adds none, leaving only the order date
     * before the stored fields.
     */
    var orderDetailType: OrderDetailType = UNKNOWN
    /**
     * In the GIFT_CERTIFICATES branch a non-blank value is trimmed and parsed with toInt, so a
     * non-numeric value throws NumberFormatException.
     */
    var totalCount = ""
    var eventDate: String = ""
    var eventDateAndTime: String = ""
    /**
     * A null value makes the certificate file name use "all"; the default 0 yields "_0".
     */
    var selectedItem: Int? = 0

    /**
     * Builds a GIFT-type Order keyed by `parentOrderId` with the given code, then copies the
     * `selectedItem` argument onto it.
     */
    fun getOrder(code: String?, selectedItem: Int?): Order {
        return Order(
            parentOrderId, "", code, null, null, null, emptyList(), OrderType.GIFT, null, null, null, emptyList()
        ).also {
            it.selectedItem = selectedItem
        }
    }

    fun getCertificateFileNumberName(): String {
        isCertificateAnotherName = true
        // For example, `parentOrderId` "123" with `selectedItem` 2 gives
        // "order_123_certificate_2.pdf", and with null gives "order_123_certificate_all.pdf".
        return "order_${parentOrderId}_certificate_${selectedItem ?: "all"}.pdf"
    }

    /**
     * Takes the last matching row, so a later coupon row wins over an earlier one; returns null
     * when no label matches.
     */
    fun getCode(): String? = fields.lastOrNull { it.first.contains(COUPON.filedName, true) }?.second

    // Purchase totals and dates first, then the stored fields with the order number replaced by the parent order id
    val fields: List<Pair<String, String>>
        get() {
            val result = mutableListOf<Pair<String, String>>()
            var bon: Long? = null
            var rub: Long? = null
            // With payments present, each entry sets `bon` or `rub` by currency, later entries
            // overwriting earlier ones and other currencies ignored. Without payments, `bon` comes
            // from `price` (null if not numeric) and `rub` stays null.
            payments?.map {
                when (CurrencyType.parse(it.currency)) {
                    CurrencyType.BON -> bon = it.amount
                    CurrencyType.RUB -> rub = it.amount
                    else -> {
                    }
                }
            } ?: run { bon = price?.toLongOrNull() }
            when (orderDetailType) {
                COUPONS -> {
                    // Null amounts print as "null", e.g. bon 500 and no rub give "500/null".
                    result.add(Pair(PURCHASED.filedName, "$bon/$rub"))
                }

                GIFT_CERTIFICATES -> {
                    // A count of zero, e.g. " 0 ", prepends a purchased row and a blank stub
                    // before the date row.
                    if (!totalCount.isBlank() && totalCount.trim().toString().toInt() == 0) {
                        result.add(Pair(PURCHASED.filedName, "$bon/$rub"))
                        result.add(Pair(EMPTY_STUB.filedName, ""))
                    }
                    result.add(Pair(ORDER_DATE_AND_TIME.filedName, eventDateAndTime))
                    result.add(Pair(EMPTY_STUB.filedName, ""))
                    // Both this and the zero-count check can add a PURCHASED row, so the list may
                    // hold two.
                    if (tabAll) {
                        result.add(Pair(TOTAL_COUNT.filedName, totalCount))
                        result.add(Pair(PURCHASED.filedName, "$bon/$rub"))
                    }
                }

                else -> Unit
            }

            // Added for every detail type, after any type-specific rows.
            result.add(Pair(ORDER_DATE.filedName, eventDate))
            // Matching ignores case and checks containment; the label is kept and only the value
            // is swapped.
            result.addAll(_fields.map {
                if (it.first.contains(ORDER_NUMBER.filedName, true)) {
                    return@map Pair(it.first, parentOrderId)
                }
                return@map it
            })
            return result
        }

    fun couponFields() = fields.filter{
        it.first.contains(PURCHASED.filedName, true) ||
                it.first.contains(ORDER_DATE.filedName, true) ||
                it.first.contains(VALID_DATE.filedName, true)
    }

    fun giftCertificateFields() = fields.filter{
        it.first.contains(PURCHASED.filedName, true) ||
                it.first.contains(ORDER_NUMBER.filedName, true) ||
                it.first.contains(VALID_DATE.filedName, true) ||
                it.first.contains(TOTAL_COUNT.filedName, true) ||
                it.first.contains(ORDER_DATE_AND_TIME.filedName, true) ||
                it.first.contains(EMPTY_STUB.filedName, true)
    }

    fun lanbeZaFields(): List<Pair<Pair<String, String>?, Pair<String, String>?>> {
        // Returns a one-element list; either side is null when no row matches.
        val orderNumber = fields.firstOrNull { it.first.contains(ORDER_NUMBER.filedName, true) }
        val orderValidityDate = fields.firstOrNull { it.first.contains(VALIDITY_DATE.filedName, true) }
        return listOf(Pair(orderNumber, orderValidityDate))
    }

    fun brivoZoFields(): List<Triple<Pair<String, String>?, Pair<String, String>?, Pair<String, String>?>> {
        val orderNumber = fields.firstOrNull { it.first.contains(ORDER_NUMBER.filedName, true) }
        val orderActivationDate = fields.firstOrNull { it.first.contains(ACTIVATION_DATE.filedName, true) }
        // Each lookup keeps the first match only.
        val totalPrice = fields.firstOrNull { it.first.contains(TOTAL_PRICE.filedName, true) }
        return listOf(Triple(orderNumber, orderActivationDate, totalPrice))
    }

    fun brivoZoLevelFields(): List<Triple<Pair<String, String>?, Pair<String, String>?, Pair<String, String>?>> {
        val orderNumber = fields.firstOrNull { it.first.contains(ORDER_NUMBER.filedName, true) }
        val orderActivationDate = fields.firstOrNull { it.first.contains(ACTIVATION_DATE.filedName, true) }
        // Third slot is always null, keeping the same shape as `brivoZoFields`.
        return listOf(Triple(orderNumber, orderActivationDate, null))
    }
}
