/*
 * Holds the order-cancel screen's state in relays that the view reads through the getters and that
 * the callbacks below fill. A loaded cancel button supplies the URL kept in cancelUrl, and
 * reloadCancelUrl pushes that URL out again. Both requestCancel and onCancelConfirmed replay a
 * Unit through cancelEvent, and the load state starts at INITIAL.
 */
package app.orders.cancel

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.OrderCancelButton

class OrderCancelViewModel(
    preferences: ru.cynetro.syrovel.data.preferences.Preferences
) : BaseViewModel(
    preferences
) {
    private val refreshEvent = EventRelay<Unit>()
    private val cancelEvent = SharedRelay<Unit>()
    private val backEvent = SharedRelay<Unit>()
    private val cancelUrl = StateRelay<String>()
    private val state = StateRelay<LoadState>(LoadState.INITIAL)

    private val errorEvent = SharedRelay<ErrorMessage>()
    private val closeEvent = SharedRelay<Unit>()


    fun getBackEvent() = backEvent
    fun getCancelUrl(): StateRelay<String> = cancelUrl
    fun getState(): StateRelay<LoadState> = state
    fun getCancelEvent(): SharedRelay<Unit> = cancelEvent

    fun requestCancel() {
        cancelEvent.sendReplay(Unit)
    }

    fun onCancelButtonLoaded(orderCancelButton: OrderCancelButton) {
        // The button's url must be non-null here, because a null url throws before any state is
        // sent.
        this.cancelUrl.sendState(orderCancelButton.url!!)

    }

    fun onCancelConfirmed() {
        cancelEvent.sendReplay(Unit)
    }

    fun reloadCancelUrl() {
        // Re-sends the value already held so that observers receive the same URL again, for
        // example to reload it.
        cancelUrl.sendState(cancelUrl.value)
    }

    fun onRefresh() {
    }

}
