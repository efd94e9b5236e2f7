/*
 * Runs the phone-number login screen: the view pushes raw phone text into phoneInput and clicks
 * into the event relays, and the handlers bound in onPause react to them. Every check and request
 * uses the number that getPhoneNumber derives from phoneInput by keeping digits and normalizing,
 * so validation and the sent number always agree. A login click either replays PHONE_INVALID on
 * phoneError, or clears the stored access key and pin and subscribes loginUseCase into
 * verificationResult. That holder's data opens VerificationFragment when a timeout is present, and
 * both a missing timeout and a failed request are reported through accessKeyError.
 */
package app.login

import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.signin.birthday.PickBirthdayFragment
import app.support.digitsOnly
import app.support.isValidPhoneLength
import app.support.normalizePhone
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorCodeSignIn
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase
import verification.VerificationFragment

/**
 * Phone-number login screen; Sberbank ID sign-in comes from ZaltaFenSignInViewModel, and this class
 * adds the phone flow and its verification step.
 */
class LoginViewModel(
        private val loginUseCase: LoginUseCase,
        getSberbankIdConfigUseCase: GetSberbankIdConfigUseCase,
        loginBySberbankIdUseCase: LoginBySberbankIdUseCase,
        preferences: Preferences
): ZaltaFenSignInViewModel(
        preferences = preferences,
        getSberbankIdConfigUseCase = getSberbankIdConfigUseCase,
        loginBySberbankIdUseCase = loginBySberbankIdUseCase
) {


    /**
     * Only value is PHONE_INVALID, replayed on phoneError by validateAndLogin when the normalized
     * number fails isValidPhoneLength.
     */
    enum class InputError {
        PHONE_INVALID,
    }

    /**
     * Starts false, so the screen reads as invalid until the first phoneInput update recomputes it
     * in onPause.
     */
    private val phoneValidity = StateRelay<Boolean>(false)
    private val phoneInput = StateRelay<CharSequence>()
    private val loginClick = EventRelay<Unit>()
    private val firstCharEvent = EventRelay<Unit>()
    private val alternativeAuthClick = EventRelay<Unit>()
    /**
     * Filled only by the subscription in loginWithPhone; its data and error streams are bound
     * separately in onPause.
     */
    private val verificationResult = StateHolder<VerificationDataAndSession>()
    private val phoneError = SharedRelay<InputError>()
    private val loadingState = SharedRelay<Boolean>()
    private val hintVisible = SharedRelay<Boolean>()
    private val errorMessage = SharedRelay<ErrorMessage>()

    /**
     * Carries a string that onPause wraps in CustomTabLink and pushes as a route.
     */
    private val passwordRequest = EventRelay<String>()

    /**
     * Same test as isPhoneValid, but returns the error value instead of a Boolean: null means the
     * normalized number passed.
     */
    private fun validatePhone(): InputError? {
        val digitsOnly = getPhoneNumber()
        return if (!digitsOnly.isValidPhoneLength()) InputError.PHONE_INVALID else null
    }

    /**
     * The run branch, which starts loginWithPhone, is reached when validatePhone returns null.
     */
    private fun validateAndLogin() {
        validatePhone()?.let { error ->
            sendReplay(phoneError, error)
        } ?: run {
            loginWithPhone()
        }
    }

    /**
     * The stored encodedAccessKey and encodedPin are blanked before the request is sent, so no
     * earlier credentials remain while the new verification runs.
     */
    private fun loginWithPhone() {
        appMetricaHelper.trackLoginRequest()
        val params = LoginUseCase.Params(getPhoneNumber())
        preferences.encodedAccessKey = ""
        preferences.encodedPin = ""
        // observeResult routes the outcome into verificationResult; the subscription is registered
        // through addDisposableRef.
        val disposable = loginUseCase.params(params).subscribe(observeResult(verificationResult))
        disposable.addDisposableRef()
    }

    override val screenName = "Login"

    /**
     * Points at errorMessage, so every sendReplay(accessKeyError, …) in this class, including the
     * alternative-auth signal, lands in that relay.
     */
    override val accessKeyError: SharedRelay<ErrorMessage>
        get() = errorMessage

    fun getAlternativeAuthEvent(): EventRelay<Unit> {
        return alternativeAuthClick
    }

    /**
     * Besides tracking the screen, this is where all screen handlers are bound.
     */
    override fun onPause() {
        appMetricaHelper.trackLoginScreen()
        bindEvent(loginClick) {
            validateAndLogin()
        }

        // Each change of phoneInput recomputes the number and republishes its validity.
        bindState(phoneInput) {
            val phoneLengthCorrect = isPhoneValid()
            sendState(getPhoneValidity(), phoneLengthCorrect)
        }

        bindEvent(passwordRequest) {
            pushRoute(CustomTabLink(it))
        }

        // Loading is switched off before deciding, so it stops whether the response leads to
        // verification or to an error.
        bindState(verificationResult.getData()) {
            trackAuthEvent("login")
            trackLabeledEvent(
                    "Раздел \"Авторизация Пользователя\"",
                    "Нажатие на Авторизация",
                    listOf("Авторизация через номер и пароль")
            )
            sendReplay(getLoadingState(), false)
            // A non-null timeout opens VerificationFragment with that timeout and the normalized
            // phone; a null one is logged and shown as a BAD_ACCESS_KEY stub.
            val time = it.verificationData?.timeout
            if (time != null) {
                appMetricaHelper.trackVerificationRequired()
                pushSecondaryRoute(VerificationFragment.newInstance(time, getPhoneNumber()))
            } else {
                errorManager.sendError(MetricaErrorSignature.signInViewModelLoginResult, "Invalid response, time is empty".toMetricaErrorParams())
                sendReplay(accessKeyError, ErrorMessage.stub(ErrorCodeSignIn.BAD_ACCESS_KEY))
            }
        }
        // Request failures are logged under the phone sign-in signature and forwarded unchanged to
        // accessKeyError.
        verificationResult.error.bindReplay { error ->
            errorManager.sendError(MetricaErrorSignature.SignInViewModelAuthByPhone, error)
            sendReplay(accessKeyError, error)
        }
        bindEvent(firstCharEvent) {
            // Acts only when the normalized number is exactly one character long, hiding loading
            // and showing the hint.
            if (getPhoneNumber().length == 1) {
                sendReplay(getLoadingState(), false)
                sendReplay(getHintVisibleState(), true)
            }
        }

        // Alternative auth does not navigate here; it emits an ALTERNATIVE_AUTH stub through
        // accessKeyError.
        bindEvent(alternativeAuthClick) {
            appMetricaHelper.trackAlternativeAuth()
            sendReplay(accessKeyError, ErrorMessage.stub(ErrorCodeSignIn.ALTERNATIVE_AUTH))
        }
    }

    fun getPhoneErrorState(): SharedRelay<InputError> {
        return phoneError
    }

    fun getLoginEvent(): EventRelay<Unit> {
        return loginClick
    }

    fun getVerificationResult(): StateHolder<VerificationDataAndSession> {
        return verificationResult
    }

    fun getPhoneInput(): StateRelay<CharSequence> {
        return phoneInput
    }

    fun getPasswordRequest(): EventRelay<String> {
        return passwordRequest
    }

    fun getPhoneValidity(): StateRelay<Boolean> {
        return phoneValidity
    }

    /**
     * Recomputed on every call from the current phoneInput value rather than cached.
     */
    private fun getPhoneNumber(): String {
        return phoneInput.value.toString().digitsOnly().normalizePhone()
    }

    fun getLoadingState(): SharedRelay<Boolean> {
        return loadingState
    }

    fun getHintVisibleState(): SharedRelay<Boolean> {
        return hintVisible
    }

    fun getFirstCharEvent(): EventRelay<Unit> {
        return firstCharEvent
    }

    /**
     * Boolean form of validatePhone, used by the phoneInput binding to feed phoneValidity.
     */
    fun isPhoneValid(): Boolean {
        return getPhoneNumber().isValidPhoneLength()
    }

    /**
     * Pushes PickBirthdayFragment as a secondary route, passing the normalized phone.
     */
    fun navigateToSmsConfirm() {
        pushSecondaryRoute(PickBirthdayFragment.newInstance(getPhoneNumber()))
    }

    companion object

}
