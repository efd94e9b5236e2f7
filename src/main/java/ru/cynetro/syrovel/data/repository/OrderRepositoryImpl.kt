/*
 * Turns order API calls into domain objects as RxJava Observables, adding fallbacks and defaults
 * along the way. placeOrder replaces an empty phone with the one kept in preferences and reduces
 * the reply to the payment URLs. getOrders fills missing preview fields with defaults.
 * getOrderStatus re-requests while the server answers 404, then builds an invoice for each entry
 * according to its product type. Preferences is only read, and only for the phone, so the methods
 * share no mutable state and can be called in any order.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.getCouponInvoice
import ru.cynetro.syrovel.data.remote.response.getGiftCertificateInvoice
import ru.cynetro.syrovel.data.remote.response.toDate
import ru.cynetro.syrovel.data.remote.response.toDomain
import ru.cynetro.syrovel.data.remote.util.RetryWithDelay
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.entities.PaymentsOrder
import ru.cynetro.syrovel.domain.entities.PlaceOrder
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.repository.OrderRepository
import java.util.Date

class OrderRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : OrderRepository {
    companion object {
        /**
         * Used only by getOrderStatus, as the retry count handed to RetryWithDelay.
         */
        const val PLACE_ORDER_MAX_RETRIES = 5
        /**
         * Delay handed to RetryWithDelay alongside the retry count.
         */
        const val PLACE_ORDER_DEFAULT_DELAY = 2000L
    }

    /**
     * An empty customerPhone is replaced by the stored phone, or by an empty string when none is
     * stored. Every other argument, including null bonuses, goes to the API as given.
     */
    override fun placeOrder(
        orderType: String,
        orderId: String,
        giftId: String,
        quantity: Int,
        customerPhone: String,
        customerEmail: String,
        paySystemCode: String,
        syrovelBonus: Int?,
        creditCardBonus: Int?
    ): Observable<PlaceOrder> {
        return apiService
            .placeOrder(
                orderType,
                orderId,
                giftId,
                quantity,
                if (customerPhone.isEmpty())
                    preferences.customerPhone.orEmpty()
                else customerPhone,
                customerEmail,
                paySystemCode,
                syrovelBonus,
                creditCardBonus
            )
            .map { it.data }
            .map { placeOrderResponse ->
                with(placeOrderResponse) {
                    // Keeps only the order id, as a string, and the three URLs from the nested
                    // order object.
                    PlaceOrder(
                        orderId = this.orderId.toString(),
                        paymentUrl = this.order.paymentUrl,
                        successUrl = this.order.successUrl,
                        failUrl = this.order.failUrl
                    )
                }
            }
    }

    /**
     * Unwraps the response data and converts it with asModel, with no defaults added here.
     */
    override fun getOrderDetails(id: String): Observable<Order> {
        return apiService
            .getOrder(id)
            .map { it.data.asModel() }
    }

    /**
     * A null filter is sent as an empty string, and each list element becomes an OrderPreview.
     */
    override fun getOrders(limit: Int, page: Int, filter: String?): Observable<List<OrderPreview>> {
        return apiService
            .getOrders(limit, page, filter.orEmpty())
            .map { getOrdersResponse ->
                getOrdersResponse.data.list.map { element ->
                    with(element) {
                        // A missing id, preview, title or description becomes an empty string, and
                        // a missing price becomes 0. A missing eventDate becomes the current time.
                        // additionalFields and payments stay null when absent, and lanbeZaOrder is
                        // passed through.
                        OrderPreview(
                            id = this.id?.toString().orEmpty(),
                            preview = this.preview.orEmpty(),
                            title = this.title.orEmpty(),
                            description = this.description.orEmpty(),
                            eventDate = this.eventDate?.toDate() ?: Date(),
                            lanbeZaOrder = this.lanbeZaOrder,
                            itemType = OrderPreviewType.parseType(this.itemType),
                            price = this.price ?: 0,
                            additionalFields = this.additionalFields?.toDomain(),
                            payments = this.payments?.map { paymentsOrder ->
                                with(paymentsOrder) {
                                    // A null amount becomes 0L and a null currency becomes an
                                    // empty string, while paid is copied unchanged.
                                    PaymentsOrder(
                                        paid = paid,
                                        amount = amount ?: 0L,
                                        currency = currency.orEmpty()
                                    )
                                }
                            }
                        )
                    }
                }
            }
    }

    /**
     * retryWhen sits after the first map, so each retry subscribes again to the whole chain and
     * sends the status request again.
     */
    override fun getOrderStatus(orderId: String): Observable<List<Invoice>> {
        return apiService
            .getOrderStatus(orderId)
            .map { it.data }
            // Retries while the status is not yet available (HTTP 404)
            .retryWhen(
                RetryWithDelay(
                    arrayOf(404),
                    PLACE_ORDER_MAX_RETRIES,
                    PLACE_ORDER_DEFAULT_DELAY
                )
            )
            .map { response ->
                response.values.firstOrNull()?.map {
                    // Only the first value of the response map is read, and an empty map gives an
                    // empty list. A gift certificate type gets a gift certificate invoice. Any
                    // other type, known or not, is built as a coupon invoice.
                    when (it.type) {
                        ProductType.COUPON.type -> it.getCouponInvoice()
                        ProductType.GIFT_CERTIFICATE.type -> it.getGiftCertificateInvoice()
                        else -> it.getCouponInvoice()
                    }
                } ?: emptyList()
            }
    }
}
