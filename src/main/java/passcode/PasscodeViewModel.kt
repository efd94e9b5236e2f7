/*
 * Drives a four-digit PIN screen for three kinds of flow: plain unlock, a two-entry setup that
 * must match (LOGIN and REGISTER), and a change flow that checks the current PIN, takes a new one
 * and confirms it. Digit and delete events edit pinInput, and each edit fires pinSubmitted. Its
 * handler acts only at four characters: it snapshots the text into enteredPin, locks input and
 * dispatches by authMode to a step method. Logging in encrypts the PIN into an access key for
 * loginByAccessKeyUseCase, and the resulting sessionState drives credential saving, profile and
 * toggle loading, and routing to a city picker or the main screen. setBehavior must set the mode
 * and onPause must wire the handlers before input is processed.
 */
package passcode

import android.hardware.fingerprint.FingerprintManager
import app.core.di.MainBottomBarFragment
import app.di.cities.CitiesFragment
import app.login.SignInFragment
import app.mvvm.AccessKeyCipher
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.KeystoreCipherHelper
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import java.security.GeneralSecurityException
import java.util.Calendar
import javax.crypto.Cipher
import passcode.PasscodeFragment.Behavior
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorParamsProvider
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase

/**
 * preferences is only passed on to the base class, and the methods below read and write it through
 * the base class's preferences property.
 */
class PasscodeViewModel(
    private val getEncodedKeyUseCase: GetEncodedKeyUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val updateTogglesUseCase: UpdateTogglesUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val loginByAccessKeyUseCase: LoginByAccessKeyUseCase,
    private val signInUseCaseRtdm: SignInUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    /**
     * Holds the last credential-writing lambda handed to getEncodedKeyUseCase; it is only assigned
     * in this class.
     */
    private var credentialsAction: (() -> Unit)? = null
    val initEvent = EventRelay<Unit>()

    /**
     * Continuation run on the next successful login instead of the default login path; every
     * loginWithAccessKey call overwrites it, so a call without an action clears it.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Text typed so far, shown by the screen; enteredPin below is the four-character snapshot that
     * the step logic and encryption actually use.
     */
    val pinInput = StateRelay<CharSequence>("")
    val pinError = StateRelay<Boolean>(false)
    val inputLocked = StateRelay<Boolean>(false)
    private val enteredPin = StateRelay<CharSequence>("")
    /**
     * Filled with the session's access key after a successful login, and passed as the second
     * argument of saveCredentials.
     */
    private val login = StateRelay<CharSequence>("")
    private var enabled = true
    val skipAuthOption = StateRelay<Boolean>(false)
    val profileState = StateHolder<Profile>()
    val logoutEvent = EventRelay<Unit>()
    val passwordRecoveryEvent = EventRelay<Unit>()
    val recoveryNav = SharedRelay<Unit>()
    val forgotPasswordNav = SharedRelay<Unit>()
    val digit0Input = EventRelay<Unit>()
    val digit1Input = EventRelay<Unit>()
    val digit2Input = EventRelay<Unit>()
    val digit3Input = EventRelay<Unit>()
    val digit4Input = EventRelay<Unit>()
    val digit5Input = EventRelay<Unit>()
    val digit6Input = EventRelay<Unit>()
    val digit7Input = EventRelay<Unit>()
    val digit8Input = EventRelay<Unit>()
    val digit9Input = EventRelay<Unit>()
    val retryEvent = EventRelay<Unit>()
    val deleteDigitEvent = EventRelay<Unit>()
    val forgotPasswordClick = EventRelay<Unit>()
    val pinSubmitted = SharedRelay<Unit>()
    val confirmMismatchNav = SharedRelay<Unit>()
    val confirmStepNav = SharedRelay<Unit>()
    val wrongPassNav = SharedRelay<Unit>()
    val newPinSetNav = SharedRelay<Unit>()
    /**
     * firstPinEntry keeps the first entry of a LOGIN or REGISTER setup, storedFirstPin keeps the
     * current PIN once the change flow has verified it, and confirmPinInput keeps the new PIN
     * awaiting confirmation.
     */
    private val firstPinEntry = StateRelay<CharSequence>("")
    val storedFirstPin = StateRelay<CharSequence>("")
    private val confirmPinInput = StateRelay<CharSequence>("")
    val errorCode = SharedRelay<Int>()
    val closeEvent = EventRelay<Unit>()
    val finishNavigation = SharedRelay<Unit>()
    val fingerprintErrorEvent = EventRelay<Int>()
    val resumeEvent = EventRelay<Unit>()
    val fingerprintAuthEventNav = EventRelay<Cipher>()
    val enableFingerprintEvent = EventRelay<Unit>()
    val skipFingerprintEvent = EventRelay<Unit>()
    val openMainNav = SharedRelay<Unit>()
    val fingerprintSettingsNav = SharedRelay<Unit>()
    val logoutState = StateHolder<Boolean>()
    val keyRequestState = StateHolder<Unit>()
    val fingerprintErrorCode = EventRelay<Int>()
    val fingerprintBlockFlag = StateRelay<Boolean>(false)
    val fingerprintAvailable = StateRelay<Boolean>(true)
    val showPinSetup = StateRelay<Boolean>(false)
    val fingerprintDefaultEvent = SharedRelay<Unit>()
    val mainNavigation = SharedRelay<Unit>()
    val sessionState = StateHolder<Session>()
    /**
     * Chooses which step method the pinSubmitted handler calls; only setBehavior changes it.
     */
    var authMode = Behavior.REGULAR_AUTH
        private set
    private val TAG = "PasscodeFragment"

    /**
     * An index into loginSteps or changeSteps, not a step value: in CHANGE, index 0 is step -1 and
     * index 1 is step 0.
     */
    val pinStepIndex = StateRelay<Int>(0)
    // Step sequences of the PIN flows; -1 checks the current PIN before a change
    private val loginSteps = listOf(0, 1, 2)
    val changeSteps = listOf(-1, 0, 1, 2)

    companion object {
    }

    /**
     * Encrypts with the stored encoded access key, falling back to an empty string when none is
     * stored; loginWithAccessKey catches GeneralSecurityException around this call.
     */
    private fun encryptAccessKey(key: String): String {
        val encodedKey = preferences.encodedAccessKey
        return AccessKeyCipher.encrypt(key, encodedKey.orEmpty())
    }

    private fun saveCredentials(key: String, pass: String) {
        // The lambda is not run here: getEncodedKeyUseCase receives it and runs it. It stores the
        // encoded access key and the keystore-encrypted PIN that fingerprint login later decrypts.
        val credentialsAction = {
            val encodedAccessKey: String = AccessKeyCipher.encode(key, pass)
            preferences.encodedAccessKey = encodedAccessKey
            val encodedPin = KeystoreCipherHelper.encrypt(key)
            preferences.encodedPin = encodedPin
        }
        // The outcome lands in keyRequestState, whose observer in onPause continues the flow for
        // each mode.
        val subscription = getEncodedKeyUseCase
            .params(GetEncodedKeyUseCase.Params(credentialsAction))
            .subscribe(observeResult(keyRequestState))

        subscription.addDisposableRef()
        this.credentialsAction = credentialsAction
    }
    /**
     * Reached after credentials are saved in LOGIN or REGISTER: if fingerprintAvailable was
     * cleared by error code 0, it goes straight to the main screen; otherwise the profile load
     * picks the route.
     */
    private fun checkFingerprintFlow() {
        if (!fingerprintAvailable.value) {
            sendReplay(openMainNav, Unit)
        } else {
            loadToggles()
        }
    }
    private fun submitPin() {
        // Blocks a second submission while a login request is still loading.
        if (sessionState.state.value == LoadState.LOADING) return
        sendReplay(pinSubmitted, Unit)
    }

    private fun submitRegularAuth() {
        loginWithAccessKey()
    }

    /**
     * Serves CHANGE mode, walking changeSteps: step -1 verifies the current PIN with a server
     * login, step 0 takes the new PIN, step 1 confirms it.
     */
    private fun advanceLoginStep() {
        when (changeSteps[pinStepIndex.value]) {
            0 -> {
                // The new PIN must differ from the current one: with current 1234 and new 1234,
                // error 20 is shown and the index stays at 1, which is step 0.
                if (storedFirstPin.value == enteredPin.value) {
                    showPinError(20)
                    sendState(pinStepIndex, changeSteps.indexOf(0))
                } else {
                    // The new PIN is kept for comparison, the index moves to 2 (step 1), and input
                    // is cleared so the confirmation starts empty.
                    sendState(confirmPinInput, enteredPin.value)
                    sendReplay(newPinSetNav, Unit)
                    sendState(pinStepIndex, changeSteps.indexOf(1))
                    resetPinEntry()
                }
            }
            1 -> {
                // On a match the index becomes 3 (step 2), and enteredPin, equal to the new PIN
                // here, is saved as the credential.
                if (confirmPinInput.value == enteredPin.value) {
                    sendState(pinStepIndex, changeSteps.indexOf(2))
                    submitCredentials()
                    sendReplay(mainNavigation, Unit)
                    resetPinEntry()
                } else {
                    showPinError(18)
                    sendReplay(wrongPassNav, Unit)
                    // On a mismatch the user re-enters a new PIN at index 1; showPinError has
                    // already cleared confirmPinInput.
                    sendState(pinStepIndex, changeSteps.indexOf(0))
                }
            }
            -1 -> {
                // The continuation runs only if this login succeeds, recording the verified PIN
                // and moving to index 1; a failed login shows error 1 and the index stays at 0.
                loginWithAccessKey {
                    sendState(storedFirstPin, enteredPin.value)
                    sendState(showPinSetup, false)
                    sendReplay(wrongPassNav, Unit)
                    sendState(pinStepIndex, changeSteps.indexOf(0))
                    resetPinEntry()
                }
            }
        }
    }

    /**
     * REGISTER gets the registration city picker and every other mode the auth one; used when the
     * profile lacks a city or fails to load.
     */
    private fun screenForAuthMode() = when (authMode) {
        Behavior.REGULAR_AUTH -> CitiesFragment.newAuthInstance()
        Behavior.LOGIN -> CitiesFragment.newAuthInstance()
        Behavior.REGISTER -> CitiesFragment.newRegistrationInstance()
        Behavior.CHANGE -> CitiesFragment.newAuthInstance()
    }

    /**
     * Serves both LOGIN and REGISTER: at index 0 the first entry is recorded and the index moves
     * to 1; at index 1 the two entries are compared.
     */
    private fun advanceRegisterStep() {
        when (loginSteps[pinStepIndex.value]) {
            0 -> {
                sendState(firstPinEntry, enteredPin.value)
                sendState(pinStepIndex, loginSteps.indexOf(1))
                sendReplay(confirmStepNav, Unit)
                resetPinEntry()
            }
            1 -> {
                if (firstPinEntry.value == enteredPin.value) {
                    // Only starts saving: navigation follows from keyRequestState success. With an
                    // empty login, submitCredentials does nothing and no request or navigation
                    // follows.
                    submitCredentials()
                } else {
                    showPinError(19)
                    sendReplay(confirmMismatchNav, Unit)
                    // Error 19 and back to index 0; showPinError has already cleared
                    // firstPinEntry.
                    sendState(pinStepIndex, loginSteps.indexOf(0))
                }
            }
        }
    }

    /**
     * LOGIN and REGISTER reset the step index, unlock input and clear the typed text; REGULAR_AUTH
     * and CHANGE only raise showPinSetup and leave the index as it is. A null login keeps the
     * previous value.
     */
    fun setBehavior(behavior: Behavior, login: String? = null, enabled: Boolean = true) {
        appMetricaHelper.logBehavior(behavior.name)
        login?.let { sendState(this.login, it) }
        this.enabled = enabled
        authMode = behavior
        when (behavior) {
            Behavior.REGULAR_AUTH -> {
                sendState(showPinSetup, true)
            }

            Behavior.LOGIN -> {
                sendState(pinStepIndex, 0)
                sendState(inputLocked, false)
                sendState(pinInput, "")
                sendState(showPinSetup, false)
            }

            Behavior.REGISTER -> {
                sendState(pinStepIndex, 0)
                sendState(inputLocked, false)
                sendState(pinInput, "")
                sendState(showPinSetup, false)
            }

            Behavior.CHANGE -> {
                sendState(showPinSetup, true)
            }
        }
    }

    /**
     * Clears both stored first entries so a flow restarting at its first step begins empty; it
     * does not unlock input or clear pinInput, which resetPinEntry does.
     */
    private fun showPinError(messageRes: Int) {
        sendReplay(errorCode, messageRes)
        sendState(firstPinEntry, "")
        sendState(confirmPinInput, "")
        sendState(pinError, true)
    }

    /**
     * On GeneralSecurityException the error is reported and code 19 shown without sending a
     * request; otherwise the result arrives through sessionState.
     */
    private fun loginWithAccessKey(action: (() -> Unit)? = null) {
        pendingAction = action
        try {
            val encryptedKey = encryptAccessKey(enteredPin.value.toString())
            val subscription = loginByAccessKeyUseCase
                .params(LoginByAccessKeyUseCase.Params(encryptedKey))
                .subscribe(observeResult(sessionState))
            subscription.addDisposableRef()
        } catch (e: GeneralSecurityException) {
            errorManager.sendError(MetricaErrorSignature.PasscodeFragmentWrongPass, object: MetricaErrorParamsProvider {
                override val metricaErrorMsg: String
                    get() = "wrong password"
                override val metricaException: GeneralSecurityException
                    get() = e
            })
            showPinError(19)
        }
    }

    /**
     * Saves only when a login is known, with the PIN as the key argument and the login as the
     * second.
     */
    private fun submitCredentials() {
        if (login.value.toString() != "") {
            saveCredentials(enteredPin.value.toString(), login.value.toString())
        }
    }

    /**
     * Clears the error, the text and the lock, then fires pinSubmitted; since input is now empty,
     * its handler returns at the length check.
     */
    fun resetPinEntry() {
        sendState(pinError, false)
        sendState(pinInput, "")
        sendState(inputLocked, false)
        sendReplay(pinSubmitted, Unit)
    }

    /**
     * True when the index sits on the last entry of the active list: 2 for LOGIN and REGISTER, 3
     * for CHANGE. Always false for REGULAR_AUTH.
     */
    val isLastStep
        get() = when (authMode) {
            Behavior.REGULAR_AUTH -> false
            Behavior.LOGIN -> loginSteps.lastIndex == pinStepIndex.value
            Behavior.REGISTER -> loginSteps.lastIndex == pinStepIndex.value
            Behavior.CHANGE -> changeSteps.lastIndex == pinStepIndex.value
        }

    /**
     * Ignored while input is locked; the lock is set when four characters are submitted and lifted
     * by resetPinEntry or setBehavior.
     */
    private fun appendDigit(digit: String) {
        if (!inputLocked.value) {
            sendState(pinInput, pinInput.value.toString() + digit)
            submitPin()
        }
    }

    private fun deleteLastDigit() {
        if (!inputLocked.value) {
            // dropLast on an empty string returns an empty string, so delete on empty input is
            // harmless.
            sendState(pinInput, pinInput.value.toString().dropLast(1))
            submitPin()
        }
    }

    /**
     * Each profile emission also starts a separate toggle update; the profile result goes to
     * profileState, whose observer picks the next screen.
     */
    private fun loadToggles() {
        getProfileUseCase
            .onNextData { profile -> updateTogglesUseCase.createObservable().subscribe().addDisposableRef() }
            .subscribe(observeResult(profileState)).addDisposableRef()
    }

    /**
     * Resets the step index, then wires every UI event and use-case state to its handler.
     */
    override fun onPause() {
        sendState(pinStepIndex, 0)
        bindEvent(initEvent) { sendReplay(mainNavigation, Unit) }
        bindEvent(digit0Input) { appendDigit("0") }
        bindEvent(digit1Input) { appendDigit("1") }
        bindEvent(digit2Input) { appendDigit("2") }
        bindEvent(digit3Input) { appendDigit("3") }
        bindEvent(digit4Input) { appendDigit("4") }
        bindEvent(digit5Input) { appendDigit("5") }
        bindEvent(digit6Input) { appendDigit("6") }
        bindEvent(digit7Input) { appendDigit("7") }
        bindEvent(digit8Input) { appendDigit("8") }
        bindEvent(digit9Input) { appendDigit("9") }
        bindEvent(deleteDigitEvent) { deleteLastDigit() }
        bindEvent(forgotPasswordClick) {
            trackLabeledEvent("Раздел \"Вход Пользователя\"", "Нажатие на Забыли пароль", listOf("Забыли пароль?"))
            sendReplay(recoveryNav, Unit)
        }
        bindReplay(pinSubmitted) {
            // Acts only at exactly four characters. Locking before dispatch makes digits typed
            // during step processing be ignored.
            if (pinInput.value.length != 4) return@bindReplay
            sendState(enteredPin, pinInput.value.toString())
            sendState(inputLocked, true)
            when (authMode) {
                Behavior.REGULAR_AUTH -> submitRegularAuth()
                Behavior.LOGIN -> advanceRegisterStep()
                Behavior.REGISTER -> advanceRegisterStep()
                Behavior.CHANGE -> advanceLoginStep()
            }
        }
        sessionState.state.observable.bindObservable { sessionState ->
            when (sessionState) {
                LoadState.SUCCESS -> {
                    // A pending continuation (the change flow's current-PIN check) replaces the
                    // default login logging and profile load.
                    if (pendingAction != null) pendingAction?.invoke()
                    else {
                        logEvent("login")
                        loadToggles()
                    }
                    // The sign-in use case runs in every mode except CHANGE.
                    if (authMode == Behavior.REGULAR_AUTH || authMode == Behavior.LOGIN || authMode == Behavior.REGISTER) {
                        signInUseCaseRtdm.subscribe().addDisposableRef()
                    }
                }

                LoadState.FAILURE -> showPinError(1)

                else -> { }
            }
        }
        bindReplay(sessionState.error) { throwable ->
            errorManager.sendError(MetricaErrorSignature.PasscodeViewModelLoginResult, throwable)
        }
        // The session's access key becomes the login, then the PIN is saved under it. A raised
        // skipAuthOption is cleared here instead of being tracked, so it applies to a single
        // login.
        bindState(sessionState.getData()) { session ->
            session.accessKey?.let { sendState(login, it) }
            submitCredentials()

            if (!skipAuthOption.value) {
                trackLabeledEvent("Раздел \"Авторизация Пользователя\"", "Нажатие на Авторизация", listOf("Авторизация через Pin"))
            } else {
                sendState(skipAuthOption, false)
            }
        }
        // LOGIN sets the analytics user id. A blank city or no saved city position leads to the
        // city picker; otherwise the main bottom-bar screen opens.
        bindState(profileState.getData()) { profile ->
            if (authMode == Behavior.LOGIN) appMetricaHelper.setUserId(profile.uid)
            if (profile.cityName.isBlank() || preferences.cityPosition == null)
                pushSecondaryRoute(screenForAuthMode())
            else {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел", listOf("Раздел: Главный Экран"))
                pushSecondaryRoute(MainBottomBarFragment.newScreen())
            }
        }
        // A failed profile load still routes to the city picker, so the user is not left on the
        // PIN screen.
        bindReplay(profileState.error) { throwable ->
            errorManager.sendError(MetricaErrorSignature.PasscodeViewModelGetProfile, throwable)
            pushSecondaryRoute(screenForAuthMode())
        }
        // Only a successful logout opens the sign-in screen; failures are just reported below.
        logoutState.state
            .observable.filter { it == LoadState.SUCCESS }.subscribe { pushSecondaryRoute(SignInFragment.createScreen()) }.addDisposableRef()
        bindReplay(logoutState.error) { throwable ->
            errorManager.sendError(MetricaErrorSignature.PasscodeViewModelLogOut, throwable)
        }
        // After keys are saved, REGULAR_AUTH does nothing, LOGIN and REGISTER go to the
        // fingerprint check, and CHANGE emits wrongPassNav.
        bindState(keyRequestState.state) { state ->
            if (state == LoadState.SUCCESS) when (authMode) {
                Behavior.REGULAR_AUTH -> {  }
                Behavior.LOGIN -> checkFingerprintFlow()
                Behavior.REGISTER -> checkFingerprintFlow()
                Behavior.CHANGE -> sendReplay(wrongPassNav, Unit)
            }
            else if (state == LoadState.FAILURE)
                showPinError(1)
        }
        bindReplay(keyRequestState.error) { throwable ->
            errorManager.sendError(MetricaErrorSignature.PasscodeViewModelGetKey, throwable)
        }
        // Code 0 marks fingerprint unavailable. With fingerprint enabled in REGULAR_AUTH, it sets
        // the block flag and finishes when no block time is stored, or when the stored time is
        // over 60000 ms old. A time 90000 ms old does this; one 30000 ms old does nothing. Any
        // other code restores availability and clears the flag.
        bindEvent(fingerprintErrorCode) { code ->
            if (code == 0) {
                sendState(fingerprintAvailable, false)
                preferences.fingerPrintEnabled?.let { enabled ->
                    if (enabled && authMode == Behavior.REGULAR_AUTH) {
                        // Fingerprint stays blocked for a minute after a failed attempt
                        preferences.fingerPrintBlockTime?.let { blockTime ->
                            if ((blockTime + 60000) < Calendar.getInstance().timeInMillis) {
                                sendState(fingerprintBlockFlag, true)
                                sendReplay(finishNavigation, Unit)
                            }
                        } ?: run {
                            sendState(fingerprintBlockFlag, true)
                            sendReplay(finishNavigation, Unit)
                        }
                    }
                }
            } else {
                sendState(fingerprintAvailable, true)
                sendState(fingerprintBlockFlag, false)
            }
        }
        bindEvent(fingerprintAuthEventNav) { cipher ->
            // The cipher is the one the prompt authenticated. A PIN that fails to decrypt becomes
            // empty, and login is still attempted.
            val pin = KeystoreCipherHelper.decrypt(preferences.encodedPin.orEmpty(), cipher)
            sendState(enteredPin, pin ?: "")
            sendState(inputLocked, true)
            trackLabeledEvent("Раздел \"Авторизация Пользователя\"", "Нажатие на Авторизация", listOf("Авторизация через TouchID"))
            // Called without an action, which clears pendingAction, so success follows the default
            // login path.
            loginWithAccessKey()
        }
        bindEvent(fingerprintErrorEvent) { code ->
            when {
                // Cancellations and code 13 are ignored. Any other error clears the block flag and
                // stores the current time, which the code-0 handler compares against.
                code == FingerprintManager.FINGERPRINT_ERROR_CANCELED || code == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED || code == 13 -> return@bindEvent
                else -> {
                    sendState(fingerprintBlockFlag, false)
                    preferences.fingerPrintBlockTime = Calendar.getInstance().timeInMillis
                }
            }
        }
        bindEvent(retryEvent) { loadToggles() }
        bindEvent(enableFingerprintEvent) {
            preferences.fingerPrintEnabled = true
            sendReplay(fingerprintSettingsNav, Unit)
        }
        bindEvent(skipFingerprintEvent) {
            // Writes false only when no choice exists yet, so an earlier true is kept; enabling
            // always writes true.
            if (preferences.fingerPrintEnabled == null) preferences.fingerPrintEnabled = false
            sendReplay(fingerprintSettingsNav, Unit)
        }
        // Applies the same false default when no fingerprint choice has been stored.
        bindReplay(fingerprintDefaultEvent) {
            if (preferences.fingerPrintEnabled == null) preferences.fingerPrintEnabled = false
        }
        bindReplay(fingerprintSettingsNav) {}
        bindEvent(closeEvent) { sendReplay(finishNavigation, Unit) }
        bindEvent(logoutEvent) {
            // The token is cleared before the logout request, so it stays cleared even if the
            // request fails.
            preferences.token = ""
            logoutUseCase.subscribe(observeResult(logoutState)).addDisposableRef()
         }
        bindEvent(passwordRecoveryEvent) { sendReplay(forgotPasswordNav, Unit) }
    }
}
