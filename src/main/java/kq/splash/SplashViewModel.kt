/*
 * Decides the first screen after the splash. 750 ms after onPause it routes to onboarding on first
 * run, starts a guest login when no token is stored, or otherwise opens the main screen. The guest
 * login result flows into loginResult, whose observer is set up in the same onPause call and then
 * opens sign-in or passcode depending on the stored access key.
 */
package kq.splash

import app.analytics3.AnalyticsViewModel as BaseViewModel
import io.reactivex.Observable
import app.core.di.MainBottomBarFragment
import app.onboarding2.OnboardingFragment
import passcode.PasscodeFragment
import app.mvvm.Relays.EventRelay
import app.login.SignInFragment
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase

class SplashViewModel(

    private val guestLoginUseCase: GuestLoginUseCase,
    preferences: Preferences

) : BaseViewModel(preferences) {

    private var tickCount = 0

    private val tickRelay = EventRelay<Unit>()
    private val loginResult = StateHolder<Session>()

    override fun onPause() {
        tickCount = 0
        // A one-shot delayed emission, so routing waits 750 ms from this call.
        Observable.just(Unit)
            .delay(delay(), TimeUnit.MILLISECONDS)
            .bindObservable { routeNextScreen() }

        tickRelay.bindEvent { tickCount++ }

        // Only states other than LOADING and INITIAL trigger navigation.
        val activeStateFilter: ((LoadState) -> Boolean) =
            { it != LoadState.LOADING && it != LoadState.INITIAL }

        loginResult.state.observable.filter(activeStateFilter).bindObservable {
            // With no stored access key the user must sign in; otherwise the passcode screen
            // opens.
            if (preferences.encodedAccessKey.isNullOrBlank()) {
                pushRoute(SignInFragment.createScreen())
            } else {
                appMetricaHelper.reportPasscodeScreen()
                pushRoute(PasscodeFragment.newInstance(PasscodeFragment.Behavior.REGULAR_AUTH, null))
            }
        }

        loginResult.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.SplashViewModelGuestLogin, it)
        }
    }

    private fun routeNextScreen() {
        when {
            // First run is checked before the token, so a new user sees onboarding even when a
            // token is stored.
            preferences.firstRun -> {
                logEvent("new_user_visit")
                pushRoute(OnboardingFragment.create())
            }

            preferences.token.isNullOrEmpty() -> {
                // The result goes to loginResult and is handled by the observer registered in
                // onPause.
                guestLoginUseCase.subscribe(observeResult(loginResult)).addDisposableRef()
            }

            else -> {
                trackLabeledEvent("Раздел \"Заставка\"", "Переход в раздел", listOf("Раздел: Главный Экран"))
                appMetricaHelper.reportMainScreen()
                pushRoute(MainBottomBarFragment.newScreen())
            }
        }
    }

    companion object {

        private fun delay() = 750L
    }
}
