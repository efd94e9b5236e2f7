/*
 * Holds the charity fund list state and reacts to the list screen's events. Start replays a
 * reload, retry runs the fund list request, and fund selection opens the transfer screen with the
 * current info. Request results are copied into charityInfoState, which the fragment renders. Info
 * supplied through setCharityInfo fills the same state.
 */
package charity

import app.charity.CharityTransferFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase

class CharityListViewModel(private val getCharityFundListUseCase: GetCharityFundListUseCase, preferences: Preferences) : BaseViewModel(preferences) {
    val charityInfoState = StateRelay<CharityInfo>()
    val reloadEvent = SharedRelay<Unit>()
    val startEvent = EventRelay<Unit>()
    val retryEvent = EventRelay<Unit>()
    val fundSelectEvent = EventRelay<String>()
    val listRequest = StateHolder<CharityInfo>()

    override fun onPause() {

        appMetricaHelper.sendScreenPaused()

        bindEvent(startEvent) { sendReplay(reloadEvent, Unit) }
        bindEvent(retryEvent) { reload() }
        bindEvent(fundSelectEvent) {
            appMetricaHelper.setFundId(it)
            pushSecondaryRoute(CharityTransferFragment.newInstance(it, charityInfoState.value))
        }

        // A request runs only when no info is present yet, so info already set from arguments
        // skips the fetch.
        if (!charityInfoState.hasValue()) {
            retryEvent.consumer.accept(Unit)
        }

        // Each successful result replaces charityInfoState, which the fragment's infoListener
        // renders.
        bindState(listRequest.getData()) {
            sendState(charityInfoState, it)
        }
    }

    fun setCharityInfo(charityInfo: CharityInfo?) {
        // Null is ignored, keeping whatever info is already held.
        charityInfo?.let { sendState(charityInfoState, it) }
    }

    private fun reload() {
        getCharityFundListUseCase.subscribe(observeResult(listRequest)).addDisposableRef()
    }
}
