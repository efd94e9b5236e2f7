/*
 * Loads the invoices for an order id and opens ThanksFragment with them. Each id on orderIdInput
 * runs the order status use case, and its result is written into invoicesState. The data handler
 * then keeps the invoices only if they all match productType, and pushes the route along with the
 * stored customer email. proceedClicks and reloadRequests both end in finishEvents. All bindings
 * are registered in onPause.
 */
package app.inject.orderstatus

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.di.download.ThanksFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase

class InvoiceViewModel(
    private val orderStatusUseCase: GetOrderStatusUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val orderIdInput = EventRelay<String>()
    val invoicesState = StateHolder<List<Invoice>>()
    val reloadRequests = EventRelay<Unit>()

    val finishEvents = SharedRelay<Unit>()
    val showErrorEvents = SharedRelay<Boolean>()
    val proceedClicks = EventRelay<Unit>()

    /**
     * While this is left at UNKNOWN, neither branch matches and ThanksFragment always gets an
     * empty list.
     */
    var productType: ProductType = ProductType.UNKNOWN

    fun finish() {
        sendEvent(finishEvents, Unit)
    }

    override fun onPause() {
        // The id is queried exactly as received, so leading zeros are kept, e.g. "007" stays "007".
        bindEvent(orderIdInput) { loadOrderStatus(it) }
        bindState(invoicesState.getData()) { invoices ->

            // Invoices are shown only if all of them match the ordered product type
            val screenInvoices = when {
                // With COUPON and invoices [Coupon, GiftCertificate], `all` is false and an empty
                // list is passed. An empty invoice list passes `all` but stays empty anyway.
                productType == ProductType.GIFT_CERTIFICATE && invoices.all { it is Invoice.GiftCertificate } -> invoices
                productType == ProductType.COUPON && invoices.all { it is Invoice.Coupon } -> invoices
                else -> emptyList()
            }

            pushRoute(
                ThanksFragment.create(
                    screenInvoices,
                    preferences.customerEmail ?: ""
                )
            )
        }

        bindEvent(proceedClicks) { sendEvent(finishEvents, Unit) }
        // A reload request does not fetch again; it emits the same finish event as proceedClicks.
        bindEvent(reloadRequests) { finish() }
    }

    private fun loadOrderStatus(id: String) {
        val orderStatus = orderStatusUseCase.params(id)
        // observeResult routes the use case result into invoicesState, whose data reaches the
        // bindState handler in onPause.
        subscribeUseCase(orderStatus, observeResult(invoicesState)).addDisposableRef()
    }

}
