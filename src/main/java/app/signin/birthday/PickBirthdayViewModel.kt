/*
 * Checks a typed birth date and signs the user in with it, then opens a verification screen. Text
 * arriving on birthDayInput is parsed in onBirthDayInput, which first clears and then sets
 * birthDate and the two validity flags. A continue click starts the login only when birthDate
 * holds a valid date. The request feeds loginResult: its loading state drives loadingState, its
 * data either opens VerificationFragment or reports an error, and its error is forwarded to
 * accessKeyError. birthDate is shared state, read both when the request starts and again when its
 * data arrives.
 */
package app.signin.birthday

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import app.login.ZaltaFenSignInViewModel
import app.support.DatePattern
import app.support.digitsOnly
import app.support.format
import app.support.isValidBirthDate
import app.support.normalizePhone
import verification.VerificationFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorCodeSignIn
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase

class PickBirthdayViewModel(preferences: Preferences, getSberbankIdConfigUseCase: GetSberbankIdConfigUseCase, loginBySberbankIdUseCase: LoginBySberbankIdUseCase, private val loginWithBirthdayUseCase: LoginWithBirthdayUseCase) : ZaltaFenSignInViewModel(preferences, getSberbankIdConfigUseCase, loginBySberbankIdUseCase) {

    /**
     * Set only by onBirthDayInput after a strict parse that also passes isValidBirthDate; null
     * means there is no usable date yet. It is read again when login data arrives, so an edit made
     * during the request changes how the response is handled.
     */
    private var birthDate: Date? = null

    val birthDayValue = StateRelay<CharSequence>()
    val birthDayInput = StateRelay<CharSequence>()
    val birthDayInvalid = StateRelay<Boolean>()
    val birthDayValid = StateRelay<Boolean>()

    val loadingState = StateRelay<Boolean>()
    val continueClick = EventRelay<Unit>()

    val progressEventRelay = SharedRelay<Boolean>()
    /**
     * Holds the login request's loading state, data and error, all filled by observeResult in
     * sendBirthDayLogin.
     */
    private val loginResult = StateHolder<VerificationDataAndSession>()

    /**
     * Must match the 10-character length check in onBirthDayInput. Parsing is strict, so an
     * out-of-range day or month fails instead of rolling over into another date.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply { isLenient = false }
    private val errorEvent = SharedRelay<ErrorMessage>()

    /**
     * Returns the private errorEvent relay, so the rejected-response branch and request errors
     * both reach the same relay.
     */
    override val accessKeyError: SharedRelay<ErrorMessage>
        get() = errorEvent
    override val screenName: String = "PickBirthDayFragment"

    init {
        bindState(birthDayInput, ::onBirthDayInput)

        // Validity is checked again at click time; with no date or an invalid one the click does
        // nothing and shows no error.
        bindEvent(continueClick) {
            val date = birthDate
            if (date != null && isValidBirthDate(date)) {
                sendBirthDayLogin(date, getBirthDayText())
            }
        }

        bindState(loginResult.state) { state ->
            loadingState.sendState(state.isLoading())
        }

        // A response counts as success only if the verification data has a timeout and birthDate
        // is still valid; otherwise it is reported and a stub BAD_ACCESS_KEY message is sent.
        bindState(loginResult.getData()) { data ->
            trackAuthEvent("login")
            trackLabeledEvent("Раздел \"Авторизация Пользователя\"", "Нажатие на Авторизация", listOf("Авторизация через номер и пароль"))
            // False is sent before the branch, so progress gets the same signal whether the
            // response is accepted or rejected.
            sendReplay(progressEventRelay, false)

            val time = data.verificationData?.timeout
            if (time != null && birthDate != null && isValidBirthDate(birthDate)) {
                appMetricaHelper.trackLoginSuccess()
                // birthDate is a mutable property, so the compiler cannot smart-cast it; the `!!`
                // relies on the null check just above in this same callback.
                pushSecondaryRoute(VerificationFragment.newInstance(time, getBirthDayText(), birthDate!!.format(DatePattern.DEFAULT)))
            } else {
                errorManager.sendError(MetricaErrorSignature.PickBirthdayViewModelLoginWithBirthdayResult, "Invalid response, time - $time, is birthday valid - ${isValidBirthDate(birthDate)}".toMetricaErrorParams())
                sendReplay(accessKeyError, ErrorMessage.stub(ErrorCodeSignIn.BAD_ACCESS_KEY))
            }
        }

        loginResult.error.bindReplay { error ->
            errorManager.sendError(MetricaErrorSignature.PickBirthdayViewModelLoginWithBirthday, error)
            sendReplay(accessKeyError, error)
        }
    }

    override fun onPause() {
        super.onPause()
        appMetricaHelper.sendScreenPaused()
    }

    /**
     * Reads birthDayValue, not the parsed date; digitsOnly drops separators, so for "01.02.1990"
     * only digits remain.
     */
    private fun getBirthDayText(): String {
        return birthDayValue.value.toString().normalizePhone().digitsOnly()
    }

    /**
     * Sends both the digits text and the date formatted with DatePattern.DEFAULT; addDisposableRef
     * keeps the subscription tied to this view model.
     */
    private fun sendBirthDayLogin(date: Date, birthDay: String) {
        val params = LoginWithBirthdayUseCase.Params(
                birthDay,
                date.format(DatePattern.DEFAULT)
        )

        loginWithBirthdayUseCase.params(params).subscribe(observeResult(loginResult)).addDisposableRef()
    }

    /**
     * birthDate and birthDayValid are cleared first so a date from an earlier input never survives
     * an edit.
     */
    private fun onBirthDayInput(day: CharSequence) {
        birthDate = null
        birthDayValid.sendState(false)

        // a complete "dd.MM.yyyy" date has 10 characters
        if (day.length < 10) {
            birthDayInvalid.sendState(false)
            return

        }
        var date: Date? = null
        try {
            // Input such as "32.01.1990" throws ParseException here and is marked invalid.
            date = dateFormat.parse(day.toString())
        } catch (e: ParseException) {
            birthDayInvalid.sendState(true)
            return
        }

        // A date that parses can still fail isValidBirthDate, which marks it invalid and leaves
        // birthDate null.
        if (!isValidBirthDate(date)) {
            birthDayInvalid.sendState(true)
            return
        } else {
            birthDayValid.sendState(true)
        }
        birthDate = date
    }

    companion object
}
