/*
 * Backs the completion screen. In onPause it publishes the canceled-bonus count from preferences
 * and connects its relays. Close clicks replay closeEvent, and channel URLs become CustomTabLink
 * routes. A logout click runs LogoutESUseCase and reports its result into progressState. When that
 * state reaches SUCCESS, the sign-in screen is pushed.
 */
package bonus.disconnection

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.login.SignInFragment
import registration4.registrationMethods
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase

class TelvaRioCompleteViewModel(
    private val logoutUseCase: LogoutESUseCase,
    preferences: Preferences
) : BaseViewModel(
    preferences
) {
    val closeEvent = SharedRelay<Unit>()

    private val bonusesState = StateRelay(registrationMethods())

    val balanceState = StateRelay<Int>()

    private val progressState = StateHolder<Boolean>()

    val channelUrlEvent = EventRelay<String>()
    val logoutClickEvent = EventRelay<Unit>()

    private val closeClickEvent = EventRelay<Unit>()

    override fun onPause() {
        // A null preference is published as 0, so the fragment always receives a number.
        balanceState.sendState(preferences.canceledBonuses ?: 0)

        closeClickEvent.bindEvent { closeEvent.sendReplay(Unit) }

        channelUrlEvent.bindEvent { url -> pushSecondaryRoute(CustomTabLink(url)) }
        // observeResult reports the logout's progress into progressState, which the SUCCESS filter
        // below watches.
        logoutClickEvent.bindEvent { logoutUseCase.subscribe(observeResult(progressState)).addDisposableRef() }

        // после успешного выхода переходим на следующий экран
        val disposable = progressState.state.observable
            .filter { it == BaseViewModel.LoadState.SUCCESS }
            .subscribe {
                // Only LoadState.SUCCESS passes the filter, so failed or in-progress logouts never
                // navigate.
                pushSecondaryRoute(SignInFragment.createScreen())
            }
        disposable.addDisposableRef()
    }
}
