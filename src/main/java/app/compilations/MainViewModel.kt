/*
 * Drives a main screen. It loads widget blocks and the bonus balance, and turns the screen's event
 * relays into navigation, analytics and order placement. All bindings and the first loads start in
 * onPause, so setWidgetId is expected to run first: both loadBlocks and the product-selection
 * handler read the widget id's current value. Placing an order runs the order use case first and
 * then the order-status lookup, whose invoices feed invoicesState. That state then triggers a
 * balance reload, purchase analytics, the completion signal and navigation to the thanks screen.
 * sellerName and pendingTransaction are shared between handlers: earlier events set them and later
 * analytics events read them.
 */
package app.compilations

import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.analytics4.Analytics.TransactionType
import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.di.download.ThanksFragment
import com.google.android.gms.analytics.ecommerce.Product as PaymentTransaction
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import io.reactivex.schedulers.Schedulers
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.PlaceOrder
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.BlockInfo
import ru.cynetro.syrovel.domain.entities.toPlaceOrderParams
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase
import ru.melrano.syrovel.R

/**
 * The preferences value goes to the base view model and is read here for the customer's contact
 * details and the personal data policy link.
 */
class MainViewModel(
    private val getWidgetUseCase: GetWidgetUseCase,
    private val getProductUseCase: GetProductUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val getOrderStatusUseCase: GetOrderStatusUseCase,
    private val rtdmHelper: RtdmHelper, preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Filled by loadBlocks with the block list paired with its block info.
     */
    val blocksState = StateHolder<Pair<List<Block>, BlockInfo>>()

    val placeOrderResult = StateHolder<PlaceOrder>()

    /**
     * Filled only by the order-status lookup that starts after an order is placed; its data
     * completes the purchase flow.
     */
    val invoicesState = StateHolder<List<Invoice>>()
    val balanceState = StateHolder<Balance>()

    val refreshTrigger = EventRelay<Unit>()

    val productSelected = EventRelay<Product>()

    /**
     * A null product makes the product lookup use section 0 and product id 0.
     */
    val productCoupon = EventRelay<Pair<Product?, Product.Coupon>>()

    /**
     * Unlike placeOrderRequests, this relay actually places the order; placeOrderRequests only
     * reports a checkout step.
     */
    val placeOrderTrigger = EventRelay<PlaceOrderUseCase.Params>()

    val placeOrderRequests = EventRelay<PlaceOrderUseCase.Params>()

    val couponSelected = EventRelay<String>()

    val personalDataClicks = EventRelay<Unit>()

    val sectionHomeClicks = EventRelay<Unit>()

    val couponRequest = EventRelay<String>()

    val purchaseDialogRequests = SharedRelay<PurchaseDialogParams>()

    val purchaseCompleted = SharedRelay<Unit>()

    val couponRecommendation = EventRelay<String>()

    val refreshEvents = SharedRelay<Unit>()

    private val widgetId = StateRelay<WidgetId>()

    /**
     * Built when an order is triggered and reported once invoices arrive; it stays null until the
     * first trigger.
     */
    private var pendingTransaction: PaymentTransaction? = null

    /**
     * Starts empty, and a product lookup without a seller name keeps the previous value.
     */
    private var sellerName: String = ""

    override fun onPause() {
        loadBlocks()
        loadBalance()

        refreshTrigger.bindEvent {
            refreshEvents.sendReplay(Unit)
        }

        // A missing section falls back to 0; any widget id other than SALES or MAIN leaves the
        // selection ignored.
        productSelected.bindEvent { product ->
            when (widgetId.value) {
                WidgetId.SALES -> navigate(
                    CouponFragment.newSalesInstance(
                        product.section ?: 0L,
                        product.id
                    )
                )
                WidgetId.MAIN -> navigate(
                    CouponFragment.newMainInstance(
                        product.section ?: 0L,
                        product.id
                    )
                )
                else -> {
                }
            }
        }

        // The purchase dialog is requested as soon as the pair arrives, before the product lookup,
        // so the dialog does not wait on the network.
        productCoupon.observable()
            .doOnNext { pair ->
                val coupon = pair.second
                purchaseDialogRequests.consumer().accept(
                    PurchaseDialogParams(
                        coupon,
                        preferences.customerEmail,
                        preferences.customerPhone
                    )
                )
            }
            .flatMap { (product, coupon) ->
                getProductUseCase
                    .createObservable(
                        GetProductUseCase.Params(
                            sectionId = product?.section ?: 0,
                            productId = product?.id ?: 0
                        )
                    )
                    .compose(ioToMainTransformer())
                    .doOnNext { p ->
                        sellerName = p.sellerDetail?.name?.trim() ?: sellerName
                    }
                    .map {
                        // The product itself is dropped; the lookup exists only to update
                        // sellerName before the view analytics are sent.
                        coupon
                    }
                    .onErrorReturn {
                        // A failed lookup still emits the coupon, so view analytics fire, using
                        // the last known seller name.
                        coupon
                    }
            }
            .bindObservable { coupon ->
                logEvent(
                    "view_item",
                    bundleOf(
                        "item_id" to coupon.id,
                        "item_name" to coupon.name,
                        "item_category" to "coupons"
                    )
                )
                sendEcommerceEvent(
                    TransactionType.SEARCH_RESULTS,
                    createProduct(
                        TransactionType.SEARCH_RESULTS,
                        coupon.toPlaceOrderParams(),
                        category = "\u0421oupons",
                        sellerName = sellerName
                    )
                )
            }

        placeOrderRequests.bindEvent { params ->
            sendEcommerceEvent(
                TransactionType.CHECKOUT_STEP_1,
                createProduct(
                    TransactionType.CHECKOUT_STEP_1,
                    params,
                    category = "\u0421oupons",
                    sellerName = sellerName
                )
            )
        }

        placeOrderTrigger.bindEvent { params ->
            pendingTransaction = createProduct(
                TransactionType.TRANSACTION,
                params,
                category = "\u0421oupons",
                sellerName = sellerName
            )
            // The status lookup subscribes only after the order use case emits data, and it uses
            // that order's id.
            val useCase = placeOrderUseCase.params(params)
                .onNextData { order ->
                    getOrderStatusUseCase.params(order.orderId)
                        .let { subscribeUseCase(it, observeResult(invoicesState)) }
                        .addDisposableRef()
                }
            useCase
                .let { subscribeUseCase(it, observeResult(placeOrderResult)) }
                .addDisposableRef()
        }

        couponRequest.bindEvent { link ->
            navigate(CustomTabLink(link))
        }

        invoicesState.getData().bindState { items ->
            loadBalance()
            // Only lists made entirely of coupons are reported; anything else is treated as empty
            val coupons = items.takeIf { list -> list.all { it is Invoice.Coupon } } ?: emptyList()
            // Example: coupons priced 100 and 250 give a value of 350.0, with the transaction id
            // taken from the first coupon.
            if (coupons.isNotEmpty()) {
                logEvent(
                    "ecommerce_purchase",
                    bundleOf(
                        "currency" to "RUB",
                        "transaction_id" to (coupons.first() as Invoice.Coupon).orderId,
                        "value" to (coupons as List<Invoice.Coupon>).sumOf { it.price.toDouble() }
                    )
                )
            }
            // Sent even when the list is empty or holds non-coupon invoices.
            purchaseCompleted.sendReplay(Unit)
            // When coupons is empty, firstOrNull passes null alongside the stored transaction.
            pendingTransaction?.let { transaction ->
                sendEcommerceEvent(TransactionType.TRANSACTION, transaction, coupons.firstOrNull())
            }
            // If the use case has no params or email, the thanks screen receives an empty string.
            navigate(
                ThanksFragment.create(
                    coupons,
                    placeOrderUseCase.params?.customerEmail ?: ""
                )
            )
        }

        sectionHomeClicks.bindEvent {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел",
                listOf("Раздел: Главный Экран")
            )
            // Switches to the home tab of the bottom bar after the click is tracked.
            navigate(MainBottomBarFragment.newScreen(R.id.actionHome))
        }

        couponSelected.bindEvent { link ->
            navigate(CustomTabLink(link))
        }

        personalDataClicks.bindEvent {
            // With no policy link stored, the click does nothing.
            preferences.personalDataPolicyLink?.let { link ->
                navigate(CustomTabLink(link))
            }
        }

        // The message is posted on the io scheduler, and its result is not observed.
        couponRecommendation.bindEvent { couponId ->
            rtdmHelper
                .postRtdmMessage(RtdmHelper.Event.Coupons.Recommended(couponId))
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    /**
     * Stores the widget id that loadBlocks and product navigation read later.
     */
    fun setWidgetId(widgetId: WidgetId) {
        this.widgetId.sendState(widgetId)
    }

    private fun loadBlocks() {
        // Requests only the first four blocks, starting at offset 0.
        getWidgetUseCase
            .params(GetWidgetUseCase.Params(widgetId = widgetId.value, limit = 4, offset = 0))
            .let { subscribeUseCase(it, observeResult(blocksState)) }
            .addDisposableRef()
    }

    private fun loadBalance() {
        // The use case takes no params; it also runs again each time invoices arrive.
        getBonusesBalanceUseCase
            .let { subscribeUseCase(it, observeResult(balanceState)) }
            .addDisposableRef()
    }

    /**
     * Carries the chosen coupon plus the stored customer email and phone, either of which may be
     * null.
     */
    data class PurchaseDialogParams(
        val coupon: Product.Coupon,
        val customerEmail: String?,
        val customerPhone: String?
    )

    companion object
}
