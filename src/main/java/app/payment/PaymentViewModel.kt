/*
 * Holds the payment link and the fetched reserved order for PaymentWebFragment.
 * onPaymentLinkReceived publishes the link and registers navigation to OrderCompleteFragment on
 * the order state. fetchReservedOrder runs the use case for a given hash, and its result goes into
 * that same order state.
 */
package app.payment

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.events.OrderCompleteFragment
import app.mvvm.Relays
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase

class PaymentViewModel(
    private val getReservedOrderUseCase: GetReservedOrderUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val paymentLinkData = Relays.StateRelay<String>()
    private val reservedOrderData = StateHolder<ReservedOrder>()

    fun onPaymentLinkReceived(paymentLink: String) {
        paymentLinkData.sendState(paymentLink)
        // This binding is set up each time a link is received; fetchReservedOrder itself only
        // fills reservedOrderData.
        reservedOrderData.getData().bindState {
            navigateTo(OrderCompleteFragment.newInstance(it))
        }
    }

    fun fetchReservedOrder(orderHash: String){
        subscribeUseCase(getReservedOrderUseCase.params(orderHash), observeResult(reservedOrderData)).addDisposableRef()
    }
}
