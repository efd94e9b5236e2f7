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

    /**
     * Keeps the latest bundle: the fragment loads its link, and reserveOrder reads its value.
     */
    private val paymentBundle = StateRelay<LanvoTorBundle>()
    fun getPaymentBundle(): StateRelay<LanvoTorBundle> = paymentBundle

    private val reservedOrderResult = StateHolder<ReservedOrder>()

    fun publishPaymentBundle(lanvoTorBundle: LanvoTorBundle) {
        paymentBundle sendState lanvoTorBundle
    }

    fun reserveOrder(orderId: String) {
        addDisposable(getReservedOrderUseCase.params(orderId) subscribeUseCase reservedOrderResult.observeResult())

        // When the reservation arrives, order completion opens with the last published bundle. The
        // cast assumes publishPaymentBundle has already run.
        reservedOrderResult.data bindState {
            pushSecondaryRoute(
                OrderCompleteFragment.newInstance(
                    reservedOrder = it,
                    paymentBundle.value as LanvoTorBundle
                )
            )
        }
    }
}
