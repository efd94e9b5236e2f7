package app.login

import android.os.Bundle
import app.analytics3.AnalyticsViewModel
import app.di.registration.RegistrationFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import passcode.PasscodeFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorCodeSignIn
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.RegDataOrSession
import ru.cynetro.syrovel.domain.entities.ZaltaFenAuthData
import ru.cynetro.syrovel.domain.entities.ZaltaFenConfig
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase

/**
 * Base of the sign-in steps that also offer the bank-ID button: a click loads the bank-ID config
 * (request), the screen opens the bank app with it (sberIdConfig), and the auth data the bank app
 * hands back signs in (onZaltaFenAuthData). A session goes on to the passcode, registration data
 * to the registration form. Errors of both requests go to accessKeyError.
 */
abstract class ZaltaFenSignInViewModel(
        preferences: Preferences,
        private val getSberbankIdConfigUseCase: GetSberbankIdConfigUseCase,
        private val loginBySberbankIdUseCase: LoginBySberbankIdUseCase
) : AnalyticsViewModel(preferences) {

    abstract val accessKeyError: SharedRelay<ErrorMessage>

    abstract val screenName: String

    val request = StateHolder<ZaltaFenConfig>()
    val sberIdClicks = EventRelay<Unit>()
    val sberIdConfig = SharedRelay<ZaltaFenConfig>()
    private val loginById = StateHolder<RegDataOrSession>()

    init {
        bindEvent(sberIdClicks) {
            getSberbankIdConfigUseCase.params().subscribe(observeResult(request)).addDisposableRef()
        }
        bindState(request.getData()) { sendReplay(sberIdConfig, it) }
        request.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.SbolSignInViewModelGetConfig, it)
            sendReplay(accessKeyError, it)
        }
        bindState(loginById.getData()) { result ->
            val session = result.session
            val regData = result.regData
            if (session != null) {
                if (session.accessKey.isNullOrEmpty()) {
                    errorManager.sendError(MetricaErrorSignature.SbolSignInViewModelLoginByIdEmptyAccessKey, "empty access key".toMetricaErrorParams())
                }
                trackAuthEvent("sberbank_id")
                pushSecondaryRoute(PasscodeFragment.newInstance(PasscodeFragment.Behavior.LOGIN, session.accessKey))
            } else if (regData != null) {
                pushSecondaryRoute(RegistrationFragment.newInstance(regData))
            }
        }
        loginById.error.bindReplay {
            errorManager.sendError(MetricaErrorSignature.SbolSignInViewModelLoginById, it)
            sendReplay(accessKeyError, it)
        }
    }

    /** What the bank app handed back: an auth code to sign in with, or an error code. */
    fun onZaltaFenAuthData(data: ZaltaFenAuthData) {
        val authCode = data.authCode
        if (data.success == true && !authCode.isNullOrEmpty()) {
            loginBySberbankIdUseCase.params(LoginBySberbankIdUseCase.Params(authCode))
                    .subscribe(observeResult(loginById)).addDisposableRef()
        } else {
            errorManager.sendError(MetricaErrorSignature.sbolSignInViewModelZaltaFenAuthDataReceived, "error code ${data.errorCode}".toMetricaErrorParams())
            sendReplay(accessKeyError, ErrorMessage.stub(ErrorCodeSignIn.BAD_ACCESS_KEY))
        }
    }

    /** Reports a finished sign-in, with the way it was made, e.g. "login". */
    protected fun trackAuthEvent(method: String) {
        logEvent("login", Bundle().apply { putString("method", method) })
    }
}
