/*
 * Drives a registration form: it holds the phone, birth date and email fields, loads agreement
 * checkboxes, validates the form, submits it and opens passcode setup when the session carries an
 * access key. Screen events arrive through relays bound in onPause, and each email edit, agreement
 * load or checkbox event recomputes formValid. formValid is combined with the registration
 * request's load state to produce buttonState. populate supplies the personalId, phone and birth
 * date that submitRegistration later reads, so it has to run before a submit. Errors from both use
 * cases go to errorManager, and a failed validation or an empty access key emits ErrorKind.COMMON.
 */
package app.di.registration

import android.content.Context
import android.util.Patterns
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.DateFormatter
import app.support.DatePattern
import app.support.normalizePhone
import java.util.Date
import passcode.PasscodeFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.RegistrationData
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlockChbx
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsV2UseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationV2UseCase
import ru.melrano.syrovel.R

class RegistrationViewModel(
    preferences: Preferences,
    private val context: Context,
    private val conditionsUseCase: RegistrationConditionsV2UseCase,
    private val registrationUseCase: RegistrationV2UseCase
) : BaseViewModel(preferences) {

    /**
     * Holds the data given to populate; personalId is read from it at submit time.
     */
    private val registrationData = StateRelay<RegistrationData>()

    val phone = StateRelay<CharSequence>()
    /**
     * Current birthDate value, used both for the date picker event and for birthDateString.
     */
    private val birthDateValue get() = birthDate.value
    val birthDate = StateRelay<Date>()
    val birthDateEvent = SharedRelay<Date>()
    val birthDateClicks = EventRelay<Unit>()
    val submitClicks = EventRelay<Unit>()
    val phoneFocus = EventRelay<Unit>()
    val errorKindEvent = SharedRelay<ErrorKind>()
    val phoneErrorEvent = SharedRelay<Unit>()

    val emailValid = SharedRelay<Boolean>()

    data class EmailHintData(val text: String, val isError: Boolean)
    val emailHintEvent = SharedRelay<EmailHintData>()
    val emailFocus = EventRelay<Boolean>()
    /**
     * Starts as an empty string, so isValid and isEmailConsentValid can read it before the user
     * types.
     */
    val email = StateRelay<CharSequence>("")

    val buttonState = StateRelay<ButtonState>()
    /**
     * Recomputed from isValid on email edits, agreement loads and checkbox events, and fed into
     * the combineLatest that builds buttonState.
     */
    private val formValid = StateRelay<Boolean>()

    val link = EventRelay<String>()

    val signInAgreements = StateHolder<List<SignInAgreementBlock>>()
    val agreementCheckboxEvents = EventRelay<SignInAgreementBlockChbx>()
    /**
     * Checkboxes from every loaded agreement block; being a set, a checkbox equal to one already
     * held is not added twice.
     */
    private val agreementCheckboxes = mutableSetOf<SignInAgreementBlockChbx>()
    /**
     * Checkboxes the user touched, in touch order; cleared when agreements start loading, and only
     * the selected ones are sent on submit.
     */
    private val changedCheckboxes = linkedSetOf<SignInAgreementBlockChbx>()

    val sessionState = StateHolder<Session>()

    /**
     * Picks the normal or the wrong-email hint string; isError travels with the text so the
     * emailHintEvent binding can report errors.
     */
    private fun buildEmailHint(error: Boolean): EmailHintData {
        val labelRes = if (error) R.string.registration_email_bottom_hint_wrong else R.string.registration_email_bottom_hint
        val text = context.getString(labelRes)
        return EmailHintData(text, error)
    }

    //условие, при котором согласие на приглашения обязательно
    private fun isEmailConsentValid(): Boolean {
        //если email пустой, то поля не требуется и возвращаем true
        if (email.value.isEmpty()) {
            return true
        }

        val emailDeliveryChbx = agreementCheckboxes
                .filter { it.nameInConformation == "emailDelivery" || it.nameInConformation == "emailPhoneDelivery" }
                .firstOrNull { !it.selected }
        return emailDeliveryChbx == null
    }

    private fun isEmailValid(email: String?): Boolean {
        // Spaces are removed before matching; null gives false while empty gives true, which keeps
        // the email field optional.
        val emailText = email?.replace(" ", "") ?: return false
        if (emailText.isEmpty()) {
            return true
        }
        return Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
    }


    /**
     * All three must pass: email format, required checkboxes, and delivery consent when an email
     * is entered.
     */
    private fun isValid(): Boolean {
        val emailValid = isEmailValid(email.value.toString())
        val checked = areRequiredChecked()
        val consentValid = isEmailConsentValid()

        val allChecksPassed = emailValid && checked && consentValid
        return allChecksPassed
    }

    // Проверка обязательные чекбоксов, что все отмечены.
    private fun areRequiredChecked(): Boolean {
        // True when no checkbox is both required and unselected, so it is also true before any
        // agreements load.
        return agreementCheckboxes.firstOrNull { !it.selected && it.required } == null
    }

// Отправка формы на сервер, вызываается при появлении события в submitClicks.
    private fun submitRegistration() {
        // On failed validation only COMMON is emitted and no request is made.
        if (!isValid()) {
            sendReplay(errorKindEvent, ErrorKind.COMMON)
            return
        }

        // Only touched checkboxes that are now selected are sent, as name to true in touch order;
        // a box selected from the start but never touched is left out, and equal names collapse
        // into one key.
        val changedCheckboxesSet = changedCheckboxes
                .filter { it.selected }
                .map { it.nameInConformation to true }
                .toMap(linkedMapOf())

        // Reports the total checkbox count against the number of touched-and-selected ones.
        appMetricaHelper.reportSignUpSubmit(
                agreementCheckboxes.size,
                changedCheckboxesSet.size
        )

        // An empty email field is sent as an empty string; otherwise the text goes as typed,
        // spaces included.
        val params = RegistrationV2UseCase.Params(
                personalId,
                phoneDigits,
                birthDateString,
                if (email.value.isEmpty()) "" else email.value.toString(),
                changedCheckboxesSet
        )
        // The request's loading, data and error states land in sessionState, which drives
        // buttonState and the session bindings below.
        registrationUseCase.params(params).subscribe(observeResult(sessionState)).addDisposableRef()
    }

    private val personalId get() = registrationData.value.personalId
    /**
     * Drops every non-digit before normalizePhone; for example "+7 (912) 345-67-89" becomes
     * "79123456789" before normalizing.
     */
    private val phoneDigits get() = Regex("\\D").replace(phone.value.toString(), "").normalizePhone()
    /**
     * Uses DatePattern.DEFAULT, the same pattern populate parses with.
     */
    private val birthDateString get() = DateFormatter.format(birthDateValue, DatePattern.DEFAULT)

    /**
     * Reports the sign-up start, then binds the form relays and the results of both use cases.
     */
    override fun onPause() {
        appMetricaHelper.reportSignUpStart()
        logEvent("sign_up_start")

        bindEvent(phoneFocus) {
            sendReplay(phoneErrorEvent, Unit)
        }
        bindEvent(birthDateClicks) {
            // Replays the current birth date so the picker can open on it.
            sendReplay(birthDateEvent, birthDateValue)
        }
        bindEvent(submitClicks) {
            submitRegistration()
        }
        bindEvent(emailFocus) {
            // The hint is checked only when focus leaves; a non-empty invalid email shows the
            // wrong-email hint.
            if (!it) {
                var EmailHintError = email.value.isNotEmpty() && !isEmailValid(email.value.toString())
                sendReplay(emailHintEvent, buildEmailHint(EmailHintError))
            }
        }
        // Each edit revalidates and resets the hint to its normal form, so the error hint appears
        // only after focus loss.
        bindState(email) {
            sendState(formValid, isValid())
            sendReplay(emailHintEvent, buildEmailHint(false))
        }
        bindReplay(emailHintEvent) {
            if (it.isError) {
                appMetricaHelper.reportEmailError(it.text)
            }
        }
        bindEvent(link) {
            // Relative links get preferences.mediaUrl in front; anything starting with "http",
            // https included, opens as is.
            val url = if (!it.startsWith("http")) preferences.mediaUrl + it else it
            pushSecondaryRoute(CustomTabLink(url))
        }
        // Starts loading agreement blocks into signInAgreements.
        conditionsUseCase.subscribe(observeResult(signInAgreements)).addDisposableRef()
        bindState(signInAgreements.state) {
            if (it.isLoading()) {
                // A new load forgets which checkboxes were touched.
                changedCheckboxes.clear()
            }
        }
        bindState(signInAgreements.getData()) {
            // Merges each block's checkboxes into agreementCheckboxes before revalidating.
            it.forEach { agreementCheckboxes.addAll(it.checkboxes) }
            sendState(formValid, isValid())
        }
        bindReplay(signInAgreements.error) {
            errorManager.sendError(MetricaErrorSignature.RegistrationViewModelV2ConditionsUseCase, it)
        }
        bindEvent(agreementCheckboxEvents) {
            changedCheckboxes.add(it)
            sendState(formValid, isValid())
        }
        bindState(sessionState.getData()) { session ->
            val accessKey = session.accessKey
            // Only a non-blank access key moves on to passcode registration; null or blank is
            // reported and shown as COMMON.
            if (accessKey != null && !accessKey.isBlank()) {
                pushSecondaryRoute(PasscodeFragment.newInstance(PasscodeFragment.Behavior.REGISTER, accessKey))
            } else {
                errorManager.sendError(MetricaErrorSignature.RegistrationV2RegistrationUseCaseEmptyAccessKey, "Invalid response, access key is empty".toMetricaErrorParams())
                sendReplay(errorKindEvent, ErrorKind.COMMON)
            }
        }

        bindReplay(sessionState.error) {
            errorManager.sendError(MetricaErrorSignature.RegistrationViewModelV2RegistrationUseCase, it)
        }

        // buttonState updates whenever formValid or the request state changes, but only after both
        // have emitted at least once.
        Observable.combineLatest(
                formValid.observable,
                sessionState.state.observable,
                BiFunction<Boolean, LoadState, ButtonState> { isValid, requestState -> ButtonStateCombiner(isValid, requestState) }
        ).bindObservable {
            sendState(buttonState, it)
        }
    }

    /**
     * Must run before a submit so personalId, phone and birth date exist; an unparsable birthDate
     * falls back to the current date.
     */
    fun populate(data: RegistrationData) {
        sendState(registrationData, data)
        sendState(phone, data.phone)
        sendState(birthDate, (DateFormatter.parse(data.birthDate, DatePattern.DEFAULT) ?: Date()))
    }

    /**
     * An invalid form wins over loading, so the button stays disabled even during a request; a
     * valid form shows loading while LOADING, otherwise enabled.
     */
    private object ButtonStateCombiner : Function2<Boolean, BaseViewModel.LoadState, ButtonState> {
        override fun invoke(isValid: Boolean, requestState: BaseViewModel.LoadState): ButtonState {
            val buttonState = when {
                !isValid -> ButtonState.disabled
                requestState == BaseViewModel.LoadState.LOADING -> ButtonState.loading
                else -> ButtonState.enabled
            }
            return buttonState
        }
    }

    enum class ButtonState {
        disabled, enabled, loading
    }

    /**
     * In this class only COMMON is emitted, on failed validation or an empty access key.
     */
    enum class ErrorKind {
        PHONE_INVALID, BIRTHDAY_BLANK, COMMON
    }
}
