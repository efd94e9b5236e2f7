/*
 * Base view model that runs use cases off the main thread, turns their status stream into
 * load-state, data and error relays, and sends analytics and e-commerce events. A use case is
 * subscribed through subscribe or subscribeUseCase, and each emitted status goes to a consumer
 * built by statusObserver, which updates the relays and parses failures into error messages.
 * StateHolder groups one data relay, one error relay and one load-state relay so a subclass can
 * expose them together. The analytics helpers build Product objects from order parameters and
 * forward them with the injected trackers, setting the stored user id before each tracked event.
 */
package app.analytics3

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import javax.inject.Inject
import app.analytics4.Analytics
import app.analytics4.AnalyticsTracker
import logging.Logger
import app.mvvm.BaseViewModel
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.error.ErrorParser
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase

open class AnalyticsViewModel(
    protected val preferences: Preferences
) : BaseViewModel() {

    enum class LoadState {
        INITIAL,
        LOADING,
        SUCCESS,
        FAILURE;

        fun isSuccess() = this == SUCCESS
        fun isFailure() = this == FAILURE
        fun isLoading() = this == LOADING

        /**
         * Numeric form of the state: LOADING 0, SUCCESS 1, FAILURE 2; INITIAL has no code and
         * yields null.
         */
        val code: Int?
            get() = when (this) {
                LOADING -> 0
                INITIAL -> null
                SUCCESS -> 1
                FAILURE -> 2
            }

        companion object {
            /**
             * The text is captured once here and captured again on every LOADING, so a label
             * changed between loads is still restored. The icon is captured only here. Any state
             * other than LOADING, INITIAL included, re-enables the button and hides the loader.
             */
            fun createButtonObserver(button: MaterialButton, loader: ProgressBar): Consumer<LoadState> {
                var saved = button.text.toString()
                val savedIcon: Drawable? = button.icon

                return Consumer {
                    if (it == LOADING) {
                        button.isEnabled = false
                        saved = button.text.toString()
                        button.text = ""
                        button.icon = null
                        loader.visibility = View.VISIBLE
                    } else {
                        button.isEnabled = true
                        button.text = saved
                        button.icon = savedIcon
                        loader.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * These lateinit fields must be injected before the first use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var errorParser: ErrorParser

    @Inject
    lateinit var errorManager: ErrorManager

    @Inject
    lateinit var analyticsHelper: Analytics

    @Inject
    lateinit var appMetricaHelper: AnalyticsTracker

    private fun <T : Any> applyStatus(
        status: UseCase.Status<T>,
        data: StateRelay<T>,
        state: StateRelay<LoadState>
    ) {
        // On success the state relay gets SUCCESS before the data relay gets the value. A failure
        // leaves the data relay untouched, so the last successful value stays available.
        when (status) {
            is UseCase.Status.Loading -> sendState(state, LoadState.LOADING)
            is UseCase.Status.Success -> {
                sendState(state, LoadState.SUCCESS); sendState(data, status.data)
            }
            is UseCase.Status.Failure -> {
                sendState(state, LoadState.FAILURE)
            }
        }
    }

    private fun <T : Any> statusObserver(
        data: StateRelay<T>,
        errorMessage: SharedRelay<ErrorMessage>,
        state: StateRelay<LoadState>
    ) = Consumer<UseCase.Status<T>> {
        // The relays are updated first, and only then is a failure logged and parsed into an
        // ErrorMessage for the error relay.
        applyStatus(it, data, state)
        if (it is UseCase.Status.Failure) {
            Logger.error(it.e)
            sendReplay(errorMessage, errorParser.parse(it.e))

        }
    }

    /**
     * Covers a refused connection, an unresolved host and a timeout; every other exception counts
     * as a non-network error.
     */
    fun isNetworkError(e: Throwable): Boolean =
        e is ConnectException || e is UnknownHostException || e is SocketTimeoutException

    /**
     * Creates observer without any data or handling any errors
     */
    protected fun <T : Any> createStatusEvent(): Consumer<UseCase.Status<T>> = statusObserver(
        StateRelay(),
        SharedRelay(),
        StateRelay()
    )

    /**
     * Wires the status stream into the holder's own relays, so holder.state moves LOADING, then
     * SUCCESS or FAILURE, as the use case runs.
     */
    protected fun <T : Any> observeResult(
        result: AnalyticsViewModel.StateHolder<T>
    ): Consumer<UseCase.Status<T>> = statusObserver(result.getData(), result.error, result.state)

    protected fun <T : Any, Params> UseCase<Params, T>.subscribe(
        observer: Consumer<UseCase.Status<T>>? = null
    ): Disposable = if (observer != null) {
        subscribe(ioToMainTransformer(), observer)
    } else {
        subscribe(ioToMainTransformer(), Consumer { })
    }

    /** Runs [useCase] off the main thread and hands its status to [observer]. */
    protected fun <T : Any, Params> subscribeUseCase(
        useCase: UseCase<Params, T>,
        observer: Consumer<UseCase.Status<T>>? = null
    ): Disposable = useCase.subscribe(observer)

    /**
     * The JvmName is needed because this extension and the non-extension subscribeUseCase both
     * compile to a (UseCase, Consumer) signature on the JVM.
     */
    @JvmName("subscribeUseCaseInfix")
    protected infix fun <T : Any, Params> UseCase<Params, T>.subscribeUseCase(
        observer: Consumer<UseCase.Status<T>>
    ): Disposable = subscribe(observer)

    /**
     * Renamed on the JVM for the same reason: as an extension it has the same signature as
     * observeResult(StateHolder).
     */
    @JvmName("observeHolderResult")
    protected fun <T : Any> StateHolder<T>.observeResult(): Consumer<UseCase.Status<T>> = observeResult(this)

    private fun <T : Any> createData(initialValue: T? = null): StateRelay<T> =
        StateRelay<T>(
            initialValue
        )

    private fun <T : Any> newErrorSource(): SharedRelay<T> =
        SharedRelay<T>()

    @Suppress("MemberVisibilityCanBePrivate")
    inner class StateHolder<T : Any> {
        private val data = createData<T>()
        val error = newErrorSource<ErrorMessage>()
        val state = createData<LoadState>(LoadState.INITIAL)

        // Sets the holder to SUCCESS and publishes the value without running a use case.
        fun onSuccess(success: UseCase.Status.Success<T>) {
            applyStatus(success, data, state)
        }

        fun getData(): StateRelay<T> {
            return data
        }

    }


    protected fun logEvent(event: String, params: Bundle? = null) {
        analyticsHelper.logEvent(
            event,
            params
        )
    }

    protected fun createProduct(
        screen: Analytics.TransactionType,
        order: PlaceOrderUseCase.Params,
        category: String,
        sellerName: String = "",
        couponCode: String = ""
    ): Product {
        val product = Product()
            .setId(
                order.orderId.toString()
            )
            .setName(order.orderDescription)
            .setCategory(category)
            .setBrand(sellerName)

        // The variant is set only when the order has a product name; otherwise it stays unset.
        order.productName?.let {
            product.setVariant(
                it
            )
        }

        // Search results carry no price or quantity. For example, a total of 1234.5678 becomes
        // 1234.57 here.
        if (screen != Analytics.TransactionType.SEARCH_RESULTS) {
            product.setPrice(
                formatPrice(
                    order.totalPrice
                )
            )
            product.setQuantity(
                order.quantity
            )
        }

        // Only the TRANSACTION screen puts the coupon code on the product.
        if (screen == Analytics.TransactionType.TRANSACTION) {
            product.setCouponCode(couponCode)
        }

        return product
    }

    protected fun sendEcommerceEvent(
        screen: Analytics.TransactionType,
        product: Product,
        order: Invoice? = null,
        currency: String = "",
        couponCode: String = ""
    ) {
        // Only a Coupon invoice sends anything. A null order falls into else and sends nothing.
        when (order) {
            is Invoice.Coupon -> {
                // CHECKOUT_STEP_1 sends a checkout action at step 1 with the currency as its
                // option. TRANSACTION sends a purchase with coupon, transaction id, affiliation
                // and revenue. Any other screen yields null and sends the product with no action.
                val checkoutOption = when (screen) {
                    Analytics.TransactionType.CHECKOUT_STEP_1 -> ProductAction("checkout")
                        .setCheckoutOptions(
                            currency
                        ).setCheckoutStep(1)
                    Analytics.TransactionType.TRANSACTION -> {
                        val createpurchaseEvent = ProductAction("purchase")
                            .setTransactionCouponCode(
                                couponCode
                            )

                        with(order) {
                            createpurchaseEvent
                                .setTransactionId(orderId)
                                .setTransactionAffiliation(
                                    "Mobile application Syrovel Ot Sberbanka"
                                )
                                .setTransactionRevenue(
                                    formatPrice(
                                        price
                                    )
                                )
                        }
                    }
                    else -> null
                }

                if (checkoutOption != null) {
                    analyticsHelper.sendProductAction(
                        product,
                        checkoutOption,
                        screen.screenName
                    )
                } else {
                    analyticsHelper.sendProduct(
                        product,
                        screen.screenName
                    )
                }
            }
            is Invoice.BrivoZo -> {
            }
            is Invoice.BrivoZoLevel -> {

            }
            else -> Unit
        }
    }

    protected fun trackLabeledEvent(
        category: String,
        action: String,
        label: List<String>
    ) {
        // The user id is set again before every event, so a change in preferences shows up on the
        // next event.
        analyticsHelper.setUserId(
            preferences.userId
        )

        analyticsHelper.trackLabeledEvent(
            category,
            action,
            label
        )
    }

    protected fun trackEvent(
        category: String,
        action: String
    ) {
        // Same order as trackLabeledEvent: refresh the user id, then send the event.
        analyticsHelper.setUserId(
            preferences.userId
        )

        analyticsHelper.trackEvent(
            category,
            action
        )
    }

    /**
     * DecimalFormat follows the default locale and may write a comma as the decimal separator, so
     * the comma is swapped for a dot before parsing. For example, 1234.5678 formats as "1234,57",
     * which becomes 1234.57. The pattern has no grouping, so no thousands separators appear.
     */
    private fun formatPrice(price: Number): Double = DecimalFormat(
        "#.##"
    ).format(
        price
    ).let {
        it.replace(
            ',',
            '.'
        ).toDouble()
    }
}
