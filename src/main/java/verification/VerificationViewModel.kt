/*
 * Drives a code-verification screen that serves both sign-in and account disconnection.
 * setVerificationData stores the timeout, login, birth date and reasons, and picks the
 * verification source from them. onPause wires UI events (code text, done/continue clicks, resend,
 * back, logout) to use cases whose results land in StateHolders; bindings on those holders then
 * open the passcode, completion or sign-in screen, close the screen, or report errors. sentCode
 * and codeSent are shared across all paths: sentCode stops the same code from being submitted
 * twice, and codeSent marks a pending request so that its result restarts the countdown.
 */
package verification

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.SessionManager
import app.bonus.disconnection.TelvaRioCompleteFragment
import app.login.SignInFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import passcode.PasscodeFragment
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorCodeVerification
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.entities.VerificationSource
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorParamsProvider
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ConfirmDisconnectionESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ConfirmDisconnectionUseCase
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase

/**
 * Each disconnection, confirmation and balance use case comes in a plain and an ES variant. The
 * variant is chosen at every call from ClientType.parseType(preferences.clientType): BANK takes
 * the plain one, ECOSYSTEM the ES one, and any other type does nothing.
 */
class VerificationViewModel(
        private val loginUseCase: LoginUseCase,
        private val logoutUseCase: LogoutUseCase,
        private val disconnectUserUseCase: DisconnectUserUseCase,
        private val disconnectUserESUseCase: DisconnectUserESUseCase,
        private val confirmDisconnectionUseCase: ConfirmDisconnectionUseCase,
        private val confirmDisconnectionESUseCase: ConfirmDisconnectionESUseCase,
        private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
        private val getBalanceESUseCase: GetBalanceESUseCase,
        preferences: Preferences) : BaseViewModel(preferences) {

    val backClicks = EventRelay<Unit>()
    val closeScreen = SharedRelay<Unit>()
    /**
     * Seconds left before a resend is allowed. It is seeded from timeout through bindState and
     * lowered by one on each tick of the one-second interval.
     */
    val countdownSeconds = StateRelay(0L)
    /**
     * The last code that was submitted. handleCodeSend returns early when the new code equals it,
     * so paths that must allow the same code again clear it to "" first.
     */
    val sentCode = StateRelay("")
    /**
     * Set when a request goes out. A result copies its new timeout into the countdown only while
     * this is true, then resets it to false.
     */
    val codeSent = StateRelay(false)
    val timeout = StateRelay(0L)
    val login = StateRelay("")
    private val birthDate = StateRelay("")
    private val reasonText = StateRelay("")
    /**
     * Non-empty reasons with an empty login select the DISCONNECTION source in
     * setVerificationData.
     */
    private val reasons = StateRelay(IntArray(0))
    val verificationSource = StateRelay<VerificationSource>()
    val loginResult = StateHolder<VerificationDataAndSession>()
    val disconnectionResult = StateHolder<Int>()
    private val confirmDisconnectionResult = StateHolder<Boolean>()
    private val balance = StateHolder<Balance>()
    val countdownFinished = SharedRelay<Unit>()
    val resendCodeClicks = EventRelay<Unit>()
    val hideKeyboard = SharedRelay<Unit>()
    val logoutStarted = SharedRelay<Unit>()
    val doneActionClicks = EventRelay<Int>()
    val codeComplete = StateRelay(false)
    val codeError = SharedRelay<Pair<ErrorCodeVerification?, String>>()
    val buttonContinueClicks = EventRelay<Int>()
    val logoutClicks = EventRelay<Unit>()
    private val logoutResult = StateHolder<Boolean>()
    /**
     * Has no initial value. Its value is read directly by the done, continue and resend handlers.
     */
    val code = StateRelay<String>()
    private val tag = "VerificationFragment"

    companion object {}

    override fun onPause() {
        bindEvent(backClicks) {
            sendReplay(closeScreen, Unit)
        }
        code.observable.subscribe {
            // Submission starts automatically once the text reaches exactly five characters. For
            // example, "1234" only clears codeComplete, while "12345" sets it and submits.
            if (it.length == 5) {
                log("code changed, code:$it, send code")
                sendState(codeComplete, true)
                handleCodeSend(it)
            } else {
                log("code changed, code:$it")
                sendState(codeComplete, false)
            }
        }.addDisposableRef()
        bindEvent(doneActionClicks) {
            val currentCode = code.value
            log("doneActionClicks() code:$currentCode")
            sendReplay(hideKeyboard, Unit)
            // Submits only a five-character code and only while no login request is LOADING.
            // sentCode is cleared first so that re-entering the same code is sent again.
            if (currentCode.length == 5 && loginResult.state.value != LoadState.LOADING) {
                sendState(sentCode, "")
                handleCodeSend(currentCode)
            }
        }
        bindState(timeout) {
            sendState(countdownSeconds, it)
        }
        // Ticks once a second from the moment of subscription. From 60 it reaches 0 after 60
        // ticks, and after that countdownFinished fires again on every further tick while the
        // value stays 0.
        Observable.interval(1, TimeUnit.SECONDS).subscribe {
            if (countdownSeconds.value > 0L) {
                sendState(countdownSeconds, countdownSeconds.value - 1L)
            } else {
                sendReplay(countdownFinished, Unit)
            }
        }.addDisposableRef()
        bindEvent(buttonContinueClicks) {
            log("buttonContinueClicks(): ${code.value}")
            // Clearing sentCode lets the button resend a code that was already submitted once.
            if (code.value.length == 5) {
                sendState(sentCode, "")
                handleCodeSend(code.value)
            }
        }
        // Requests a new code for the current verification flow
        bindEvent(resendCodeClicks) {
            // AUTH repeats the login request using the current login and code. DISCONNECTION
            // starts a new disconnection request. Any other source, including
            // AUTH_WITH_BIRTH_DATE, sends nothing. In every case where a request goes out,
            // codeSent is set so its result restarts the countdown.
            when (verificationSource.value) {
                VerificationSource.AUTH -> {
                    val params = LoginUseCase.Params(login.value, code.value)
                    loginUseCase.params(params).subscribe(observeResult(loginResult)).addDisposableRef()
                    sendState(codeSent, true)
                }
                VerificationSource.DISCONNECTION -> {
                    when (ClientType.parseType(preferences.clientType)) {
                        ClientType.BANK -> disconnectBank()
                        ClientType.ECOSYSTEM -> disconnectEcosystem()
                        else -> {
                        }
                    }
                    sendState(codeSent, true)
                }
                else -> {
                }
            }
        }
        // A session means sign-in finished, so the passcode screen opens with the session's access
        // key. Verification data without a session is reported as an error, and its timeout is
        // then used to restart the countdown.
        bindState(loginResult.getData()) { dataAndSession ->
            if (dataAndSession.session != null) {
                pushSecondaryRoute(PasscodeFragment.newInstance(PasscodeFragment.Behavior.LOGIN,
                        dataAndSession.session?.accessKey))
            } else if (dataAndSession.verificationData != null) {
                errorManager.sendError(
                    MetricaErrorSignature.VerificationViewModelLoginResult,
                        "empty session data".toMetricaErrorParams()
                )
                dataAndSession.verificationData?.let { verificationData ->
                    val newTimeout = verificationData.timeout
                    // Only a pending request applies the timeout. For example, after a resend, a
                    // result carrying a timeout of 60 sets timeout to 60, and the timeout binding
                    // copies that into countdownSeconds.
                    if (codeSent.value) {
                        sendState(timeout, newTimeout)
                        sendState(codeSent, false)
                    }
                }
            }
        }
        loginResult.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.VerificationViewModelLoginResultError, it)
            handleError(it)
        }
        // On success, the bonus count is stored and the completion screen opens. On failure, the
        // disconnection-error flag is set and the screen closes.
        bindState(confirmDisconnectionResult.getData()) { success ->
            if (success) {
                // Uses the balance loaded when the screen was created; a balance that never
                // arrived leaves the saved count as it is.
                if (balance.getData().hasValue()) {
                    preferences.canceledBonuses = balance.getData().value.bonuses.toInt()
                }
                pushSecondaryRoute(TelvaRioCompleteFragment.createScreen())
            } else {
                preferences.needOpenDisconnectionError = true
                sendReplay(closeScreen, Unit)
            }
        }
        confirmDisconnectionResult.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.VerificationViewModelConfirmDisconnectionResult, it)
            handleError(it)
        }
        // The Int result is used as the new countdown length in seconds. sentCode is cleared so
        // that any code, including one tried before, can be submitted against the new request.
        bindState(disconnectionResult.getData()) { seconds ->
            sendState(sentCode, "")
            if (codeSent.value) {
                sendState(timeout, seconds.toLong())
                sendState(codeSent, false)
            }
        }
        // The report includes the client type and the error message, both built by
        // metricaErrorParams.
        disconnectionResult.error.bindReplay {
            errorManager.sendError(
                MetricaErrorSignature.VerificationViewModelDisconnectionResult,
                    metricaErrorParams(it)
            )
            handleError(it)
        }
        // The consumer session is dropped and logoutStarted fires before the logout request runs.
        bindEvent(logoutClicks) {
            SessionManager.dropConsumerSession()
            sendReplay(logoutStarted, Unit)
            logoutUseCase.subscribe(observeResult(logoutResult)).addDisposableRef()
        }
        // Only a SUCCESS state opens sign-in. A logout error is reported but does not navigate.
        logoutResult.state
                .observable
                .filter { it == LoadState.SUCCESS }
                .subscribe { pushSecondaryRoute(SignInFragment.createScreen()) }.addDisposableRef()
        logoutResult.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.VerificationViewModelLogOutResult, it)
        }
        balance.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.VerificationViewModelGetBonusBalanceResult, it)
        }
        // The balance loads once, when the bindings are set up. An unknown client type loads
        // nothing, so the balance holder stays empty and confirmation leaves canceledBonuses
        // unchanged.
        when (ClientType.parseType(preferences.clientType)) {
            ClientType.BANK -> loadBalance()
            ClientType.ECOSYSTEM -> loadBalanceEcosystem()
            else -> {
                // nothing
            }
        }
    }

    /**
     * Picks the source in order of precedence. Login and birth date together give
     * AUTH_WITH_BIRTH_DATE, a login alone gives AUTH, and reasons alone give DISCONNECTION. If
     * none is present, the previous source is kept. The timeout also seeds the countdown through
     * the timeout binding.
     */
    fun setVerificationData(timeout: Long, login: String, birthDate: String,
                            reasons: IntArray, reasonText: String) {
        sendState(this.timeout, timeout)
        sendState(this.login, login)
        sendState(this.birthDate, birthDate)
        sendState(this.reasons, reasons)
        sendState(this.reasonText, reasonText)
        if (this.login.value.isNotEmpty() && this.birthDate.value.isNotEmpty()) {
            sendState(verificationSource, VerificationSource.AUTH_WITH_BIRTH_DATE)
        } else if (this.login.value.isNotEmpty()) {
            sendState(verificationSource, VerificationSource.AUTH)
        } else if (reasons.isNotEmpty()) {
            sendState(verificationSource, VerificationSource.DISCONNECTION)
        }
    }

    /**
     * clientType is parsed once, when the provider is created. The message string is rebuilt on
     * each read of metricaErrorMsg.
     */
    private fun metricaErrorParams(error: ErrorMessage): MetricaErrorParamsProvider =
            object : MetricaErrorParamsProvider {
                private val clientType = ClientType.parseType(preferences.clientType)

                override val metricaErrorMsg: String
                    get() = "ClientType:$clientType msg:${error.message} "

                override val metricaException: Throwable?
                    get() = error.exceptionClass
            }

    private fun confirmDisconnectionEcosystem(code: String) {
        val params = ConfirmDisconnectionESUseCase.Params(code)
        confirmDisconnectionESUseCase.params(params).subscribe(observeResult(confirmDisconnectionResult)).addDisposableRef()
    }

    private fun confirmDisconnectionBank(code: String) {
        val params = ConfirmDisconnectionUseCase.Params(code)
        confirmDisconnectionUseCase.params(params).subscribe(observeResult(confirmDisconnectionResult)).addDisposableRef()
    }

    /**
     * Sets codeSent itself, unlike disconnectBank. The resend handler also sets it afterwards.
     */
    private fun disconnectEcosystem() {
        val params = DisconnectUserESUseCase.Params(reasons.value.toList(), reasonText.value)
        disconnectUserESUseCase.params(params).subscribe(observeResult(disconnectionResult)).addDisposableRef()
        sendState(codeSent, true)
    }

    private fun disconnectBank() {
        val params = DisconnectUserUseCase.Params(reasons.value.toList(), reasonText.value)
        disconnectUserUseCase.params(params).subscribe(observeResult(disconnectionResult)).addDisposableRef()
    }

    /**
     * Errors are reported through errorParser but are not fed into the balance holder. Data is
     * wrapped in a Success status and pushed with onSuccess, so the confirmation handler reads it
     * the same way as a bank balance.
     */
    private fun loadBalanceEcosystem() {
        getBalanceESUseCase.params()
                .onNextError {
                    errorManager.sendError(
                        MetricaErrorSignature.VerificationViewModelGetBonusBalanceResultES,
                            errorParser.parse(it)
                    )
                }
                .onNextData {
                    balance.onSuccess(UseCase.Status.Success(Balance(it.bonuses, it.miles)))
                }.subscribe().addDisposableRef()
    }

    private fun loadBalance() {
        getBonusesBalanceUseCase.params().subscribe(observeResult(balance)).addDisposableRef()
    }

    /**
     * Skips a code equal to sentCode, marks codeSent, dispatches by source, then records the code
     * and hides the keyboard. For example, typing "12345" and then pressing continue sends it
     * twice, because continue clears sentCode. Retyping the same text without clearing sentCode
     * sends it only once.
     */
    private fun handleCodeSend(code: String) {
        log("handleCodeSend() code:$code sentCode.value: ${sentCode.value}" +
                " verificationSource.value:${verificationSource.value}")
        if (sentCode.value == code) {
            return
        }
        sendState(codeSent, true)
        when (verificationSource.value) {
            VerificationSource.AUTH -> {
                val params = LoginUseCase.Params(login.value, code)
                loginUseCase.params(params).subscribe(observeResult(loginResult)).addDisposableRef()
            }
            VerificationSource.AUTH_WITH_BIRTH_DATE -> {
                val params = LoginUseCase.Params(login.value, code, birthDate.value)
                loginUseCase.params(params).subscribe(observeResult(loginResult)).addDisposableRef()
            }
            VerificationSource.DISCONNECTION -> {
                when (ClientType.parseType(preferences.clientType)) {
                    ClientType.BANK -> confirmDisconnectionBank(code)
                    ClientType.ECOSYSTEM -> confirmDisconnectionEcosystem(code)
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
        sendState(sentCode, code)
        sendReplay(hideKeyboard, Unit)
    }

    /**
     * During disconnection, any error sets the disconnection-error flag and closes the screen.
     * Otherwise the API error code is parsed into a possibly null ErrorCodeVerification and
     * emitted together with the message text.
     */
    private fun handleError(message: ErrorMessage) {
        when (verificationSource.value) {
            VerificationSource.DISCONNECTION -> {
                preferences.needOpenDisconnectionError = true
                sendReplay(closeScreen, Unit)
            }
            else -> {
                val verification = ErrorCodeVerification.parseErrorType(message.apiErrorCode)
                sendReplay(codeError, verification to message.message)
            }
        }
    }

    // Logging is disabled
    private fun log(message: String) {
    }
}
