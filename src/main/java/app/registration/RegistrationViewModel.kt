/*
 * Holds the state of the registration agreement step and performs sign-up. The sign-up params and
 * agreements are kept in state relays, and agreements come either from the screen through
 * setRegistrationData or from the conditions use case. A create-profile event marks the privacy
 * policy as accepted and runs the registration use case. The session it returns either continues
 * directly or opens passcode creation, and its load state is replayed to the screen as
 * resultEvents.
 */
package app.registration

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import passcode.PasscodeFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase

class RegistrationViewModel(
    private val registrationConditionsUseCase: RegistrationConditionsUseCase,
    private val registrationUseCase: RegistrationUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {
    }

    private val paramsSubject = StateRelay<RegistrationUseCase.Params>()
    private val agreementsSubject = StateRelay<RegistrationAgreements>()

    private val loadingState = EventRelay<Boolean>()

    val createProfileEvent = EventRelay<Unit>()
    val continueEvent = SharedRelay<Unit>()

    val resultEvents = SharedRelay<LoadState>()

    private val sessionState = StateHolder<Session>()
    val agreementsState = StateHolder<RegistrationAgreements>()

    /**
     * Uses the current params value, so the params relay must already hold a value when this runs.
     */
    private fun submitSignUp() {
        logEvent("sign_up_create_btn")
        subscribeUseCase(
            registrationUseCase.params(paramsSubject.value),
            observeResult(sessionState)
        ).addDisposableRef()
    }

    override fun onPause() {
        // Fetches agreements only when none were supplied earlier through setRegistrationData.
        if (agreementsSubject.hasValue().not()) {
            subscribeUseCase(registrationConditionsUseCase, observeResult(this.agreementsState)).addDisposableRef()
        }

        bindEvent(createProfileEvent) {
            trackEvent(
                "Раздел \"Новый Профиль\"",
                "Осмотр Соглашения о неразглашении NDA"
            )
            // This is set before submitSignUp, which reads the updated value with the policy flag
            // turned on.
            sendState(
                paramsSubject,
                paramsSubject.value.copy(agreeWithPrivacyPolicy = true)
            )
            submitSignUp()
        }
        bindState(sessionState.getData()) { session ->
            logEvent("sign_up")
            val accessKey = session.accessKey
            // Without an access key the user continues without creating a passcode
            if (accessKey.isNullOrBlank()) {
                sendReplay(continueEvent, Unit)
            } else {
                trackEvent(
                    "Раздел \"Новый Профиль\"",
                    "Регистрация нового профиля"
                )
                trackEvent(
                    "Раздел \"Новый Профиль\"",
                    "Создание нового профиля"
                )
                // When there is an access key, passcode creation opens in register mode and
                // receives that key.
                pushSecondaryRoute(
                    PasscodeFragment.newInstance(
                        PasscodeFragment.Behavior.REGISTER,
                        accessKey
                    )
                )
            }
        }
        // Every sign-up load state is replayed to the fragment, which drives the confirm button
        // from it.
        bindState(sessionState.state) { state ->
            sendReplay(resultEvents, state)
        }
    }

    fun setRegistrationData(data: RegistrationUseCase.Params, agreements: RegistrationAgreements?) {
        sendState(paramsSubject, data)
        // Null agreements leave agreementsSubject empty, so onPause will fetch them from the
        // conditions use case.
        if (agreements != null) {
            sendState(agreementsSubject, agreements)
            // The fetch is skipped for these, so they are shown as a loaded result.
            agreementsState.onSuccess(UseCase.Status.Success(agreements))
        }
    }
}
