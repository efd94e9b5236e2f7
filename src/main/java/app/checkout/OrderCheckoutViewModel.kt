/*
 * Drives an order checkout screen: it submits an order, follows it to payment or to its status,
 * and finishes on a thanks screen with the resulting invoices. startCheckout stores the product
 * type, product id and AppMetrica params that later handlers read, and loads the bonus balance.
 * Order params from placeOrderParamsEvents go to submitOrder, whose result in placeOrderResult
 * either opens the acquiring screen for a non-blank payment URL or fetches the order status. The
 * status result lands in invoicesResult, where invoices are filtered, reported to analytics and
 * passed to ThanksFragment. The other relays open links, return to the orders list, reload the
 * balance or log quantity changes.
 */
package app.checkout

import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.analytics4.Analytics
import app.di.download.ThanksFragment
import app.inject.orderstatus.AcquiringFragment
import logging.Logger
import com.google.android.gms.analytics.ecommerce.Product as PaymentTransaction
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.terrakok.cicerone.Router
import orders.OrdersFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.AppmetricaOrderParams
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CheckoutOrderEvent
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.PlaceOrder
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase

class OrderCheckoutViewModel(
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val getOrderStatusUseCase: GetOrderStatusUseCase,
    private val purchaseProductUseCase: PurchaseProductRtdmUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val router: Router,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Built when order params arrive and read when invoices arrive; if no params were submitted
     * first, no ecommerce event is sent for the invoices.
     */
    private var transaction: PaymentTransaction? = null
    private var productId: String = ""
    /**
     * Nullable because startCheckout accepts a null type; a null type matches no branch of the
     * when blocks and is reported as UNKNOWN when the transaction is built.
     */
    private var productType: ProductType? = ProductType.UNKNOWN
    /**
     * Placeholder partner ids that are used in AppMetrica calls until startCheckout replaces them.
     */
    private var appmetricaOrderParams: AppmetricaOrderParams = AppmetricaOrderParams("null", "null")

    val balanceData = StateHolder<Balance>()
    val placeOrderParamsEvents: EventRelay<PlaceOrderUseCase.Params> = EventRelay()
    val placeOrderResult = StateHolder<PlaceOrder>()
    val orderIdEvents = EventRelay<String>()
    val invoicesResult = StateHolder<List<Invoice>>()
    val paymentUrlEvents = EventRelay<String>()
    val webUrlEvents = EventRelay<String>()
    val externalUrlEvents = EventRelay<String>()
    val closeEvents = EventRelay<Unit>()
    val refreshEvents = EventRelay<Unit>()
    private val pendingEvents = SharedRelay<Unit>()
    val finishEvents = SharedRelay<Unit>()
    val checkoutEvents = EventRelay<CheckoutOrderEvent>()

    override fun onPause() {
        trackLabeledEvent(
            category = "Раздел \"Оформление заказа\"",
            action = "Просмотр экрана",
            label = listOf("Экран \"Оформление заказа\""),
        )

        // The transaction is created before submitOrder, so it exists by the time the order result
        // and the invoices come back.
        bindEvent(placeOrderParamsEvents) { orderParams ->

            trackLabeledEvent(
                category = "Раздел \"Оформление заказа\"",
                action = "Нажатие на кнопку \"К оформлению\" на карточке",
                label = listOf(
                    orderParams.orderId,
                    orderParams.quantity.toString(),
                ),
            )

            when (productType) {
                ProductType.COUPON ->
                    appMetricaHelper.couponSelected(appmetricaOrderParams.partnerId, appmetricaOrderParams.partnerOfferId)
                ProductType.GIFT_CERTIFICATE ->
                    appMetricaHelper.giftCertificateSelected(appmetricaOrderParams.partnerId, appmetricaOrderParams.partnerOfferId)
                else -> Unit
            }

            transaction = createProduct(
                Analytics.TransactionType.TRANSACTION,
                orderParams,
                (productType ?: ProductType.UNKNOWN).name
            )
            submitOrder(orderParams)
        }

        bindState(placeOrderResult.getData()) { placeOrder ->
            Logger.log("get order=$placeOrder")
            // Without a payment URL the order status is requested directly
            placeOrder.paymentUrl?.let {
                // A URL that is empty or only whitespace makes the let block return Unit, not
                // null, so the run branch is skipped too: no acquiring screen is pushed and no
                // status is fetched. Only a null URL leads to fetchOrderStatus.
                if (!it.isBlank()) {
                    pushSecondaryRoute(
                        AcquiringFragment.newInstance(
                            productType!!,
                            it,
                            placeOrder.successUrl ?: "",
                            placeOrder.failUrl ?: ""
                        )
                    )
                    // finishEvents is signalled only after the acquiring screen has been pushed.
                    sendReplay(finishEvents, Unit)
                }
            } ?: run {
                fetchOrderStatus(placeOrder.orderId)
            }
        }

        bindReplay(placeOrderResult.error) {
            trackLabeledEvent(
                category = "Раздел \"Оформление заказа\"",
                action = "Показ экрана с ошибкой",
                label = listOf(it.message),
            )
        }

        bindState(invoicesResult.getData()) { invoices ->
            // Invoices of another kind than the product type are dropped
            val filteredInvoices = when (productType) {
                ProductType.COUPON -> {
                    // takeIf checks the whole list, so one invoice of the wrong kind empties the
                    // whole list. For COUPON, [Coupon, GiftCertificate] gives an empty list,
                    // [Coupon, Coupon] is kept, and an empty list stays empty.
                    invoices
                        .takeIf { it.all { invoice -> invoice is Invoice.Coupon } }
                        .orEmpty()
                }
                ProductType.GIFT_CERTIFICATE -> {
                    invoices
                        .takeIf { it.all { invoice -> invoice is Invoice.GiftCertificate } }
                        .orEmpty()
                }
                else -> listOf()
            }

            // The casts below hold because the filter for COUPON keeps only lists made up entirely
            // of Invoice.Coupon, and the size check makes first() safe.
            if (filteredInvoices.isNotEmpty() && productType == ProductType.COUPON) {
                val bundle = bundleOf(
                    "currency" to "RUB",
                    "transaction_id" to (filteredInvoices.first() as Invoice.Coupon).orderId,
                    "value" to filteredInvoices.sumOf { (it as Invoice.Coupon).price.toDouble() }
                )
                logEvent("ecommerce_purchase", bundle)

                trackLabeledEvent(
                    category = "Раздел \"Оформление заказа\"",
                    action = "Показ страницы с успешной покупкой",
                    label = listOf(
                        (filteredInvoices.first() as Invoice.Coupon).code.toString(),
                        filteredInvoices.sumOf { (it as Invoice.Coupon).price.toDouble() }.toString(),
                    ),
                )
            }

            // filteredInvoices.firstOrNull() is null when the filter emptied the list, and the
            // event is sent with it anyway.
            transaction?.let {
                sendEcommerceEvent(
                    Analytics.TransactionType.TRANSACTION,
                    it,
                    filteredInvoices.firstOrNull()
                )
            }

            // productId is parsed with toLong, so it needs to hold a number by the time invoices
            // arrive; the same id is passed for both arguments.
            purchaseProductUseCase.params(
                productId.toLong(),
                productId.toLong()
            ).subscribe().addDisposableRef()

            // Runs even with an empty invoice list; a missing customer email is passed as an empty
            // string.
            router.navigateTo(
                ThanksFragment.create(
                    filteredInvoices,
                    preferences.customerEmail.orEmpty()
                )
            )
        }

        bindEvent(orderIdEvents) { orderId ->
            fetchOrderStatus(orderId)
        }

        bindEvent(closeEvents) {
            router.navigateTo(OrdersFragment.provideFragment())
        }

        bindEvent(paymentUrlEvents) {
            val fallbackTarget = when (productType) {
                // Both helper calls run: the opened event is logged first, and the fallback call's
                // result becomes the target passed to CustomTabLink.
                ProductType.COUPON -> appMetricaHelper.couponOpened(appmetricaOrderParams.partnerId, appmetricaOrderParams.partnerOfferId).run {
                    appMetricaHelper.couponFallback(appmetricaOrderParams.partnerId, appmetricaOrderParams.partnerOfferId)
                }
                ProductType.GIFT_CERTIFICATE -> appMetricaHelper.giftCertificateOpened(appmetricaOrderParams.partnerId, appmetricaOrderParams.partnerOfferId).run {
                    appMetricaHelper.giftCertificateFallback(appmetricaOrderParams.partnerId, appmetricaOrderParams.partnerOfferId)
                }
                else -> null
            }
            // For types other than COUPON and GIFT_CERTIFICATE the link is opened with a null
            // fallback.
            pushSecondaryRoute(CustomTabLink(it, fallbackTarget))
        }

        bindEvent(webUrlEvents) {
            pushSecondaryRoute(CustomTabLink(it))
        }

        bindEvent(externalUrlEvents) {
            pushSecondaryRoute(CustomTabLink(it))
        }

        bindEvent(refreshEvents) {
            refreshBonusesBalance()
        }

        bindEvent(checkoutEvents) {
            trackLabeledEvent(
                category = "Раздел \"Оформление заказа\"",
                action = "Изменение количества на этапе оформления заказа",
                label = listOf("${it.productName}, ${it.quantity}, ${it.totalPrice}, ${it.nameVariant}")
            )
        }
    }

    /**
     * Call this before any order params are submitted, because the handlers read productType,
     * productId and appmetricaOrderParams when they run rather than when they are bound.
     */
    fun startCheckout(
        productType: ProductType?,
        productId: String,
        appmetricaOrderParams: AppmetricaOrderParams
    ) {
        this.productType = productType
        this.productId = productId
        this.appmetricaOrderParams = appmetricaOrderParams

        loadBonusesBalance()
    }

    /**
     * Reloads the balance but keeps the stored product context; refreshEvents goes through here
     * too.
     */
    fun refreshBonusesBalance() {
        loadBonusesBalance()
    }

    /**
     * Reached when an order has no payment URL and from orderIdEvents; the result goes to
     * invoicesResult, which triggers the invoice handler.
     */
    private fun fetchOrderStatus(orderId: String) {
        getOrderStatusUseCase.params(orderId)
            .let { subscribeUseCase(it, observeResult(invoicesResult)) }.addDisposableRef()
    }

    /**
     * The result or error goes to placeOrderResult, which feeds both the order handler and the
     * error tracking bound above.
     */
    private fun submitOrder(params: PlaceOrderUseCase.Params) {
        Logger.log("submit order=$params")
        placeOrderUseCase.params(params)
            .let { subscribeUseCase(it, observeResult(placeOrderResult)) }.addDisposableRef()
    }

    /**
     * Each call starts a new subscription and registers it with addDisposableRef; the balance is
     * published through balanceData.
     */
    private fun loadBonusesBalance() {
        subscribeUseCase(
            getBonusesBalanceUseCase,
            observeResult(balanceData)
        ).addDisposableRef()
    }

    companion object
}
