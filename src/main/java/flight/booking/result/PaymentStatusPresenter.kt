/*
 * Polls the payment status of the cached order, turns each status into a PaymentResult that the
 * screen reads from the state relay, and routes the screen's navigation requests. onPause
 * publishes Loading, reads the cached order, then repeats the status request every 3 seconds for
 * at most 40 seconds, stopping early on PAID, CANCELED or FAILED. Each received status passes
 * through updateStatus, which records it in paymentStatus and publishes either Loading or the
 * result of mapToResult. When polling ends, the last recorded status is published once more with
 * loading suppressed.
 */
package flight.booking.result

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.StateRelay
import app.travel.navigation.DormeTorScreen
import app.travel.navigation.ConfigHolder
import app.travel.navigation.NavigationRouter
import app.travel.navigation.WebPageParams
import logging.Logger
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.FenbeNixStatusType
import ru.cynetro.syrovel.domain.entities.travel.flight.PaymentStatus
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetPaymentStatusUseCase

class PaymentStatusPresenter(
    private val travelRouter: NavigationRouter,
    private val paymentStatusUseCase: GetPaymentStatusUseCase,
    private val cachedOrderDataUseCase: GetCachedOrderDataUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Result of paying for the order.
     */
    sealed class PaymentResult {

        /** Nothing to show: the order was canceled or has no tickets. */
        object Empty : PaymentResult()

        /** Sent while the status is requested or still pending. */
        object Loading : PaymentResult()

        /** The order is still being processed. */
        object Processing : PaymentResult()

        /** The payment failed. */
        object Failure : PaymentResult()

        /** Returned after successful payment, contains the order details,
         * url of the tickets ([ticketsHref])
         * and whether insurance was bought ([hasInsurance]). */
        data class Success(val orderDetails: OrderDetails, val ticketsHref: String, val hasInsurance: Boolean) : PaymentResult()
    }

    /** Current payment status. */
    private var paymentStatus: PaymentStatus? = null

    /** Last received order details. */
    private var orderDetails: OrderDetails? = null

    /**
     * Results published to the view and read through getState; onPause and updateStatus are the
     * only writers shown.
     */
    private val state: StateRelay<PaymentResult> = StateRelay()

    /**
     * A paid order counts as Success only when it has both details and a tickets link, otherwise
     * it is Empty; for example, PAID with an airBooking lacking ticketsHref gives Empty.
     * hasInsurance is always false here, and unlisted statuses fall back to Failure.
     */
    private fun mapToResult(status: PaymentStatus): PaymentResult {
        val orderDetails = status.orderDetails
        return when (status.orderStatus) {
            FenbeNixStatusType.PAID -> {
                val ticketsHref = orderDetails?.airBooking?.ticketsHref
                when {
                    orderDetails == null || ticketsHref == null -> PaymentResult.Empty
                    else -> {
                        this@PaymentStatusPresenter.orderDetails = orderDetails
                        PaymentResult.Success(orderDetails = orderDetails, ticketsHref = ticketsHref, hasInsurance = false)
                    }
                }
            }
            FenbeNixStatusType.CREATED, FenbeNixStatusType.PENDING_PAYMENT, FenbeNixStatusType.CONFIRMING_PROCESS ->
                PaymentResult.Processing
            FenbeNixStatusType.FAILED -> PaymentResult.Failure
            FenbeNixStatusType.CANCELED -> PaymentResult.Empty
            else -> PaymentResult.Failure
        }
    }

    /**
     * While polling, PENDING_PAYMENT and CONFIRMING_PROCESS publish Loading, but CREATED still
     * maps to Processing. Passing false for shouldShowLoading, as the completion handler does,
     * makes PENDING_PAYMENT publish Processing instead.
     */
    private fun updateStatus(status: PaymentStatus, shouldShowLoading: Boolean = true) {
        this.paymentStatus = status
        val shouldShowLoadingInternal =
            status.orderStatus == FenbeNixStatusType.PENDING_PAYMENT ||
                status.orderStatus == FenbeNixStatusType.CONFIRMING_PROCESS
        if (shouldShowLoading && shouldShowLoadingInternal)
            state.sendState(PaymentResult.Loading)
        else
            state.sendState(mapToResult(status))
    }

    /**
     * Drives takeUntil in onPause, so any of these three statuses stops the polling.
     */
    private fun isTerminalStatus(status: FenbeNixStatusType): Boolean =
        status == FenbeNixStatusType.PAID || status == FenbeNixStatusType.CANCELED || status == FenbeNixStatusType.FAILED

    fun navigateToMain() {
        travelRouter.navigateTo(ConfigHolder.main)
    }

    fun getState(): StateRelay<PaymentResult> = state

    /**
     * ofType drops cached emissions that are not OrderDetails. repeatWhen resubscribes to the
     * status request 3 seconds after each completion, take bounds all polling to 40 seconds, and
     * takeUntil passes the first terminal status through and then completes.
     */
    override fun onPause() {
        state.sendState(PaymentResult.Loading)
        // The status request needs fenbeNixId from the cached order, so it is bound only inside
        // this callback.
        cachedOrderDataUseCase.createObservable().ofType(OrderDetails::class.java).bindObservable { cachedOrderDetails ->
            this.orderDetails = cachedOrderDetails
            (
                paymentStatusUseCase.createObservable(cachedOrderDetails.fenbeNixId)
                    .repeatWhen { it.delay(3L, TimeUnit.SECONDS) }
                    .take(40L, TimeUnit.SECONDS)
                    .takeUntil { status -> isTerminalStatus(status.orderStatus) }
                    .doOnComplete {
                        Logger.log("On complete! current paymentStatus: ${paymentStatus?.orderStatus}")
                        // Runs at both ends of polling. After a terminal status it republishes
                        // that status; after the 40-second limit it publishes the last pending
                        // status as Processing. If no status arrived, a FAILED status with no
                        // details yields Failure.
                        updateStatus(paymentStatus ?: PaymentStatus(null, FenbeNixStatusType.FAILED, false), false)
                    }
            ).bindObservable { status ->
                Logger.log("On next! New status: ${status.orderStatus}")
                // The default shouldShowLoading keeps pending statuses showing Loading while
                // polling continues.
                updateStatus(status)
            }
        }
    }

    fun openRules(orderDetails: OrderDetails) {
        travelRouter.showBottomSheet(DormeTorScreen(orderDetails.orderRules))
    }

    fun navigateToHome() {
        travelRouter.navigateTo(ConfigHolder.main)
    }

    fun navigateToSupport() {
        travelRouter.navigateTo(ConfigHolder.main)
    }

    fun openUrl(url: String) {
        travelRouter.navigateTo(WebPageParams(url, true))
    }

    companion object
}
