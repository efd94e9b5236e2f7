/*
 * Keeps the registration form's values in state relays and turns the screen's click events into
 * replayed outcome events. setRegistrationData seeds the stored data, the phone text and the
 * birthday, and onPause then ties each click relay to its handler. A submit reduces the phone to
 * digits and checks it, then checks the birthday. The first failure is emitted on errorEvents;
 * otherwise a false loading event goes out and the agreement screen is pushed with the personal
 * id, the digits and the formatted birthday.
 */
package registration2

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.registration.RegistrationAgreementFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.DateFormatter
import app.support.DatePattern
import app.support.isValidBirthDate
import app.support.isValidPhoneLength
import app.support.normalizePhone
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.RegistrationData
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase

class RegistrationViewModel(
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val registrationData = StateRelay<RegistrationData>()
    private val phoneInput = StateRelay<CharSequence>()
    private val birthdayDate = StateRelay<Date>()
    val birthday get() = birthdayDate
    val phoneSubject get() = phoneInput

    private val birthdaySelected = SharedRelay<Date>()
    val birthdaySelectedEvents get() = birthdaySelected
    private val birthdayPicked = EventRelay<Unit>()
    val birthdayPickedEvents get() = birthdayPicked
    val submitClicks = EventRelay<Unit>()
    val signUpClicks = EventRelay<Unit>()
    val errorEvents = SharedRelay<RegistrationErrorType>()
    val navigateEvents = SharedRelay<Unit>()
    val loadingEvents = SharedRelay<Boolean>()

    private val birthDate get() = birthdayDate.value

    /**
     * Recomputed on each read: every non-digit is removed before normalizePhone runs, so "+7 (912)
     * 345-67-89" first becomes "79123456789".
     */
    private val phoneDigits
        get() = phoneInput.value.toString().replace("\\D".toRegex(), "").normalizePhone()

    private val personalId get() = registrationData.value.personalId

    private val formattedBirthDate get() = DateFormatter.format(birthDate, DatePattern.DEFAULT)

    enum class RegistrationErrorType {
        PHONE_INVALID,
        BIRTHDAY_BLANK
    }

    override fun onPause() {
        logEvent("sign_up_start")
        bindEvent(signUpClicks) {
            sendReplay(navigateEvents, Unit)
        }
        bindEvent(birthdayPicked) {
            // Re-sends the birthday currently held, which the fragment consumes to open the date
            // picker.
            sendReplay(birthdaySelectedEvents, birthday.value)
        }
        bindEvent(submitClicks) {
            attemptRegistration()
        }
    }

    private fun attemptRegistration() {
        validate()?.let {
            sendReplay(errorEvents, it)
        } ?: run {
            sendReplay(loadingEvents, false)

            pushSecondaryRoute(
                RegistrationAgreementFragment.newInstance(
                    RegistrationUseCase.Params(
                        personalId,
                        phoneDigits,
                        formattedBirthDate,
                        false,
                        false
                    ),
                    null
                )
            )
        }
    }

    private fun validate(): RegistrationErrorType? {
        return when {
            // The phone is checked first, so when both fields are bad only PHONE_INVALID is
            // reported.
            !phoneDigits.isValidPhoneLength() -> RegistrationErrorType.PHONE_INVALID
            isValidBirthDate(birthDate).not() -> RegistrationErrorType.BIRTHDAY_BLANK
            else -> null
        }
    }

    fun setRegistrationData(data: RegistrationData) {
        sendState(this.registrationData, data)
        sendState(this.phoneInput, data.phone)

        // When parsing yields null, the birthday falls back to the current moment, so the relay
        // always holds a date that validate then judges.
        sendState(
            birthdayDate,
            DateFormatter.parse(
                data.birthDate,
                DatePattern.DEFAULT
            ) ?: Date()
        )
    }
}
