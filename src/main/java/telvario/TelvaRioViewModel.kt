/*
 * Loads the bonus balance and totals and turns screen events into closing or navigation. When
 * onPause runs, both use cases start and feed two state holders, whose load states are zipped into
 * loadingState. Stay and disconnect events close the screen through closeEvent, and
 * disconnect-anyway pushes a secondary route.
 */
package telvario

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment

class TelvaRioViewModel(
    private val getBalanceUseCase: GetBalanceESUseCase,
    private val getTotalBonusesUseCase: GetTotalBonusesESUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
): BaseViewModel(preferences) {
    companion object {
        // True as soon as at least one of the two requests is no longer loading
        private val LoadingStateComparator = { s1: LoadState, s2: LoadState ->
            s1 != LoadState.LOADING || s2 != LoadState.LOADING
        }
    }

    val balanceState = StateHolder<Balance>()
    val bonusesState = StateHolder<TotalBonuses>()

    val closeEvent = SharedRelay<Unit>()
    val stayEvent = EventRelay<Unit>()
    val disconnectEvent = EventRelay<Unit>()
    val disconnectAnywayEvent = EventRelay<Unit>()
    val loadingState = StateRelay(false)

    override fun onPause() {
        // Each result goes into its StateHolder through observeResult, and the subscription is
        // tracked with addDisposableRef.
        getBalanceUseCase.params().subscribe(observeResult(balanceState)).addDisposableRef()
        getTotalBonusesUseCase.params().subscribe(observeResult(bonusesState)).addDisposableRef()

        stayEvent.bindEvent { closeEvent.sendReplay(Unit) }

        // zip pairs the nth state of each holder, so loadingState updates only once both have
        // emitted; for example, balance finished while bonuses is still LOADING gives true.
        Observable.zip(balanceState.state.observable, bonusesState.state.observable, LoadingStateComparator)
            .bindObservable { loadingState.sendState(it) }

        // The RtdmHelper message is posted on the io scheduler without waiting for its result, and
        // the screen closes right away.
        disconnectEvent.bindEvent {
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.CancelDisconnection("profile_disconnection"))
                .subscribeOn(Schedulers.io())
                .subscribe()
            closeEvent.sendReplay(Unit)
        }

        disconnectAnywayEvent.bindEvent {
            pushSecondaryRoute(TelvaRioMainFragment.create())
        }
    }
}
