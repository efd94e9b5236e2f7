/*
 * Turns a Gson-read order payload into the domain Order. GetOrderResponse holds the nullable wire
 * fields, and asModel reads them once. For each entry in items it builds one OrderItem from that
 * entry's fields plus values taken from the order itself. It then maps the order's bonuses and
 * payments and parses the price. Nested address, cancel-button, messages and payment objects
 * become their domain counterparts, or stay null or take defaults when absent.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderCancelButton
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.cynetro.syrovel.domain.entities.OrderItemAddress
import ru.cynetro.syrovel.domain.entities.OrderType
import ru.cynetro.syrovel.domain.entities.PaymentsOrder
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.UIOrderTitles
import ru.cynetro.syrovel.domain.entities.getRoubles
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because the JSON may leave it out. The key itemType fills type. type is
 * parsed twice, by OrderType.parse and by ProductType.parseType, and the same result goes to the
 * order and to each item, so every item's orderType equals the order's. The Long id is turned into
 * a string for both Order.id and each item's parentOrderId, so a missing id gives "" in both.
 * Field names change along the way: description becomes partnerName, an address's lon becomes lng,
 * and the cancel button's cancelUrl becomes failureUrl. A missing address button gives "" for
 * buttonTitle, lat and lng. A missing messages object gives seven "" titles in UIOrderTitles,
 * filled in order. Each item gets the raw price string, while Order.price is the parsed, converted
 * value.
 */
data class GetOrderResponse(
        val id: Long?,
        val preview: String?,
        val title: String?,
        val description: String?,
        val eventDate: Date?,
        val eventStartDate: String?,
        val eventEndDate: String?,
        val dateActiveFrom: String?,
        val items: List<GetOrderResponseItem>?,
        val deeplink: String?,
        val price: String?,
        val lanbeZaOrder: Boolean?,
        @SerializedName("itemType") val type: String?,
        val bonusesDiff : List<Price>?,
        val giftUrl : String?,
        val payments: List<OrderPayments>?
) : ModelResponse {

    /**
     * Missing strings become "" and missing lists become empty, but eventDate, eventEndDate,
     * dateActiveFrom, giftUrl and the per-item pin fields stay null. The order-level deeplink,
     * price, payments, giftUrl and type are copied into every OrderItem, so all items share them.
     * bonusesDiff entries whose toPriceEntity returns null are dropped. price is parsed as a
     * float: "150.5" gives 150.5f, while a null or unparseable price gives 0f, before getRoubles.
     */
    fun asModel(): Order =
            Order(
                    id = id?.toString()  ?: "",
                    partnerName = description ?: "",
                    deeplink = deeplink ?: "",
                    eventDate = eventDate,
                    eventEndDate = eventEndDate,
                    dateActiveFrom = dateActiveFrom,
                    items = (items ?: emptyList()).map { item ->
                        OrderItem(
                                parentOrderId = id?.toString() ?: "",
                                name = item.name  ?: "",
                                qrCode = item.qrCode?.url  ?: "",
                                qrCodeNumber = item.qrCode?.code  ?: "",
                                qrCodeTitle = item.qrCode?.title  ?: "",
                                barCode = item.barCode?.url  ?: "",
                                pdf = item.pdf ?: "",
                                deeplink = deeplink ?: "",
                                coupon = item.coupon,
                                address = item.address?.let { address ->
                                    OrderItemAddress(
                                            title = address.title ?: "",
                                            description = address.description ?: "",
                                            buttonTitle = address.button?.title ?: "",
                                            lat = address.button?.coordinates?.lat ?: "",
                                            lng = address.button?.coordinates?.lon  ?: ""
                                    )
                                },
                                itemTitle = item.itemTitle  ?: "",
                                pin = item.pin,
                                pinTitle = item.pinTitle,
                                price = price,
                                payments = payments?.map {
                                    // Per-item payments keep the order's nullness. If payments is
                                    // absent, each item gets null rather than an empty list.
                                    // Inside each entry, a missing amount becomes 0L and a missing
                                    // currency becomes "". paid is passed through unchanged,
                                    // without a default. Every item gets its own list, built from
                                    // the same order-level entries, so all items report identical
                                    // payments.
                                    PaymentsOrder(
                                            paid = it.paid,
                                            amount = it.amount ?: 0L,
                                            currency = it.currency ?: ""
                                    )
                                },
                                cancelButton = item.cancelButton?.let { button ->
                                    OrderCancelButton(
                                            button.title ?: "",
                                            button.url ?: "",
                                            button.successUrl ?: "",
                                            failureUrl = button.cancelUrl ?: ""
                                    )
                                },
                                _fields = item.getOrderItemFields(),
                                orderType = OrderType.parse(type),
                                giftURL = giftUrl,
                                uiTitles = UIOrderTitles(
                                        item.messages?.youPromocode ?: "",
                                        item.messages?.manageSubscribeButtonTitle ?: "",
                                        item.messages?.conditionsAndWhereToUseTitle ?: "",
                                        item.messages?.whereToUseTitle ?: "",
                                        item.messages?.conditionsTitle ?: "",
                                        item.messages?.promotionRulesTitle ?: "",
                                        item.messages?.shareTitle ?: ""
                                ),
                                rules = item.rulesFile ?: "",
                                oferta = item.oferta ?: "",
                                writeOffRules = item.writeOffRules ?: "",
                                conditionsText = item.conditionsText ?: "",
                                rulesText = item.rulesText ?: "",
                                isLanbeZa = item.isLanbeZa,
                                offerMechanic = item.offerMechanic ?: "",
                                canCopyPromocode = item.canCopyPromocode,
                                partnerLink = item.partnerLink ?: "",
                                type = ProductType.parseType(type)
                        )
                    },
                    bonusesDiff = (bonusesDiff ?: emptyList()).mapNotNull{ item ->
                        item.toPriceEntity()
                    },
                    orderType = OrderType.parse(type),
                    giftURL = giftUrl,
                    payments = payments?.map {
                        // This is the same entry conversion as the per-item payments, but a null
                        // list falls back to emptyList, so Order.payments is never null. For
                        // example, two entries with amount 300 and amount null give PaymentsOrder
                        // amounts 300L and 0L. Order is kept, and entry count is kept.
                        PaymentsOrder(
                                paid = it.paid,
                                amount = it.amount ?: 0L,
                                currency = it.currency ?: ""
                        )
                    } ?: emptyList<PaymentsOrder>(),
                    price = (price?.toFloatOrNull() ?: 0f).getRoubles()
            )

}
