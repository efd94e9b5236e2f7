/*
 * Holds the payment bundle in a StateRelay that the fragment fills and observes. reserveOrder runs
 * GetReservedOrderUseCase for the order hash into reservedOrderResult, and each call starts a new
 * subscription. On the first call it also binds the result data, so each reserved order pushes
 * OrderCompleteFragment with that order and the bundle last published.
 */
package lanvotor

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.orders.complete.OrderCompleteFragment
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase

class LanvoTorViewModel(
    private val getReservedOrderUseCase: GetReservedOrderUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val paymentBundle = StateRelay<LanvoTorBundle>()
    /**
     * The fragment binds to this relay to load the payment link whenever a bundle is published.
     */
    fun getPaymentBundle(): StateRelay<LanvoTorBundle> = paymentBundle

    private val reservedOrderResult = StateHolder<ReservedOrder>()
    private var isReservedOrderBound = false

    fun publishPaymentBundle(lanvoTorBundle: LanvoTorBundle) {
        sendState(paymentBundle, lanvoTorBundle)
    }

    fun reserveOrder(orderId: String) {
        (getReservedOrderUseCase.params(orderId) subscribeUseCase reservedOrderResult.observeResult()).addDisposableRef()

        // When the reservation arrives, order completion opens with the last published bundle. This
        // assumes publishPaymentBundle has already run.
        if (!isReservedOrderBound) {
            // The flag is set before binding, so later reserveOrder calls add no second navigation
            // binding to the same result.
            isReservedOrderBound = true
            reservedOrderResult.getData().bindState {
                pushSecondaryRoute(
                    OrderCompleteFragment.newInstance(
                        order = it,
                        paymentBundle.value
                    )
                )
            }
        }
    }
}
