package bonus.disconnection

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import profile.ProfileESFlowFragment
import registration.method.registrationMethods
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

    private val progressState = BaseViewModel.StateHolder<Boolean>()

    /**
     * Carries the URL to open; the fragment pushes the channel link here.
     */
    val channelUrlEvent = EventRelay<String>()
    val logoutClickEvent = EventRelay<Unit>()

    private val closeClickEvent = EventRelay<Unit>()

    override fun onCreate() {
        // The balance shown comes from the stored canceled-bonuses value, not from a network call.
        balanceState sendState preferences.canceledBonuses

        closeClickEvent bindEvent { closeEvent sendReplay Unit }

        channelUrlEvent bindEvent { url -> CustomTabLink(url).route() }
        // The logout result goes into progressState, and navigation happens only in the
        // subscription below, once it reports SUCCESS.
        logoutClickEvent bindEvent { (logoutUseCase subscribeUseCase progressState.observeResult()).autoDispose() }

        // после успешного выхода переходим на следующий экран
        val disposable = progressState.state.h()
            .Q { it == BaseViewModel.LoadState.SUCCESS }
            .B0 {
                ProfileESFlowFragment.screen().route()
            }
        disposable.autoDispose()
    }
}
