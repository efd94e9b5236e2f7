/*
 * Runs a password-restore flow: it sends a restore request for a phone number and birthday, counts
 * down a resend timeout, and verifies five-character SMS codes before opening the password-edit
 * screen. requestRestorePassword and startResendTimer store the phone and birthday in relays.
 * Verification later reads them from there, as does each submit click, which repeats the request.
 * onPause wires incoming SMS codes, clicks and length events into verification calls whose load
 * state goes to progressState. A SUCCESS in that state ends the flow.
 */
package app.signin.restore

import app.analytics3.AnalyticsViewModel as BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.RestorePasswordData
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase
import ru.cynetro.syrovel.domain.interactor.signin.VerifySmsCodeUseCase

class RestorePasswordViewModel2(
        private val restorePasswordUseCase: RestorePasswordUseCase,
        private val verifySmsCodeUseCase: VerifySmsCodeUseCase,
        preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {
        /**
         * Countdown length in seconds; the relay below starts at this raw value, while the timer
         * emits milliseconds.
         */
        private const val TIMER_DEFAULT_VALUE: Long = 300
    }

    /**
     * Holds the running countdown so a new request or resend can dispose it first, leaving a
     * single countdown feeding resendTimeout.
     */
    private var timerJob: Disposable? = null

    val restorePasswordState = StateHolder<RestorePasswordData>()
    val progressState = StateHolder<Any>()

    val submitClicks = EventRelay<Unit>()
    val closeClicks = EventRelay<Unit>()
    val closeEvents = SharedRelay<Unit>()
    val smsCodeEvents = EventRelay<String>()
    val sameCodeEvents = SharedRelay<Boolean>()
    val successEvents = SharedRelay<Unit>()

    /**
     * Last code sent for verification; starts empty, so the first five-character code always
     * passes the filter below.
     */
    val smsCodeValue = StateRelay("")
    val smsCodeLength = EventRelay<Int>()
    val resendTimeout = StateRelay(TIMER_DEFAULT_VALUE)

    private val phoneNumberValue = StateRelay<String>()
    private val birthdayValue = StateRelay<String>()
    private val smsCodeInput = StateRelay<String>()

    override fun onPause() {
        bindEvent(closeClicks) {
            sendReplay(closeEvents, Unit)
        }

        // Only five-character codes that differ from the last verified one reach smsCodeInput, so
        // retyping the same code does not trigger another request.
        smsCodeEvents.observable().filter {
            it.length == 5 && it != smsCodeValue.value
        }.subscribe(smsCodeInput.consumer()).addDisposableRef()

        bindState(smsCodeInput) { smsCode ->
            if (smsCode != smsCodeValue.value) {
                // Verification result drives progressState, which the SUCCESS binding below
                // watches.
                with(verifySmsCodeUseCase.params(VerifySmsCodeUseCase.Params(smsCode, phoneNumberValue.value, birthdayValue.value))) {
                    subscribe(observeResult(progressState)).addDisposableRef()
                }
                sendState(smsCodeValue, smsCode)
            } else {
                sendReplay(sameCodeEvents, true)
            }
        }

        // Re-verifies the stored input with no comparison against smsCodeValue, so it can resend a
        // code equal to the last one, provided it has five characters.
        bindEvent(smsCodeLength) {
            if (smsCodeInput.value.length == 5) {
                with(verifySmsCodeUseCase.params(VerifySmsCodeUseCase.Params(smsCodeInput.value, phoneNumberValue.value, birthdayValue.value))) {
                    subscribe(observeResult(progressState)).addDisposableRef()
                }
                sendState(smsCodeValue, smsCodeInput.value)
            }
        }

        bindEvent(submitClicks) {
            requestRestorePassword(phoneNumberValue.value, birthdayValue.value)
        }

        bindState(progressState.state) {
            // Navigation passes the input code, phone and birthday that were current when SUCCESS
            // arrived.
            if (it == LoadState.SUCCESS) {
                sendReplay(successEvents, Unit)
                trackEvent("Раздел \"Восстановление Пароля\"", "Введен СМС код")
                pushSecondaryRoute(EditProfilePasswordFragment.createScreen(smsCodeInput.value, phoneNumberValue.value, birthdayValue.value))
            }
        }

    }

    fun requestRestorePassword(phoneNumber: String, birthday: String) {
        // Disposes any earlier countdown before starting a new one, e.g. a second submit click.
        timerJob?.dispose()
        // Stores the arguments so later verification and submit clicks reuse them.
        sendState(phoneNumberValue, phoneNumber)
        sendState(birthdayValue, birthday)

        restorePasswordUseCase.params(RestorePasswordUseCase.Params(phoneNumber, birthday))
                .subscribe(observeResult(restorePasswordState)).addDisposableRef()

        // Counts down the remaining seconds and publishes them in milliseconds
        Observable.intervalRange(1, TIMER_DEFAULT_VALUE,
                0, 1, TimeUnit.SECONDS)
                .map { TIMER_DEFAULT_VALUE - it }
                .map { TimeUnit.SECONDS.toMillis(it) }
                .subscribe(resendTimeout.consumer()).also { timerJob = it }?.let { it.addDisposableRef() }
    }

    /**
     * Restarts only the countdown, without sending a new restore request.
     */
    fun startResendTimer(phoneNumber: String, birthday: String) {
        sendState(phoneNumberValue, phoneNumber)
        sendState(birthdayValue, birthday)

        timerJob?.dispose()
        // First value 299000 arrives at once, then one each second down to 0.
        Observable.intervalRange(1, TIMER_DEFAULT_VALUE,
                0, 1, TimeUnit.SECONDS)
                .map { TIMER_DEFAULT_VALUE - it }
                .map { TimeUnit.SECONDS.toMillis(it) }
                .subscribe(resendTimeout.consumer()).also { timerJob = it }?.let { it.addDisposableRef() }
    }
}
