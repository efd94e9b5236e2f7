/*
 * The form's inputs are held in state relays, fed by event relays the fragment pushes into, and
 * the view model answers through shared relays for errors, the date picker and the button. All
 * handlers are bound in onPause, which also starts loading the profile into profileState. A
 * participate click validates the stored inputs, and only when they pass does it send offerId, the
 * trimmed email, the formatted birthday and the phone digits to the subscribe use case, whose
 * result lands in registrationState.
 */
package app.di.partners

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.DateFormatter
import app.support.DatePattern
import app.support.isValidBirthDate
import app.support.isValidEmail
import app.support.isValidPhoneLength
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase

/**
 * Participation form of the ecosystem client (ParticipateFragment): phone, birthday and email are
 * checked, and with the disclaimer accepted the client is subscribed to the offer.
 */
class ParticipateViewModel(
    private val getProfileUseCase: GetProfileESUseCase,
    private val subscribeToOfferUseCase: SubscribeToOfferESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Stays 0 until setOfferId is called; subscribeToOffer sends whatever value is here at the
     * time of the click.
     */
    private var offerId: Long = 0

    /**
     * Latest values of the form; validation and the request read these, not the input events.
     */
    private val phone = StateRelay<CharSequence>()
    private val email = StateRelay<CharSequence>()
    private val birthday = StateRelay<Date>()
    private val disclaimerAccepted = StateRelay(false)

    /**
     * Inputs pushed in by the view through the command accessors below.
     */
    private val phoneInput = EventRelay<CharSequence>()
    private val emailInput = EventRelay<CharSequence>()
    private val birthdayInput = EventRelay<Date>()
    private val disclaimerInput = EventRelay<Boolean>()
    private val participateClicks = EventRelay<Unit>()
    private val birthdayFieldClicks = EventRelay<Unit>()
    private val rightsLinkClicks = EventRelay<Unit>()
    private val personalPolicyClicks = EventRelay<Unit>()

    /**
     * Outputs to the view.
     */
    private val datePickerRequests = SharedRelay<Date>()
    val birthdayObservable = SharedRelay<Date>()
    private val phoneErrors = SharedRelay<Unit>()
    private val birthdayErrors = SharedRelay<Unit>()
    private val emailErrors = SharedRelay<Unit>()
    private val participateErrors = SharedRelay<Unit>()
    private val buttonEnabled = SharedRelay<Boolean>()

    private val profile = StateHolder<Profile>()
    private val registration = StateHolder<Boolean>()

    fun setOfferId(offerId: Long) {
        this.offerId = offerId
    }

    fun phoneCommand() = phoneInput
    fun emailCommand() = emailInput
    fun birthdayCommand() = birthdayInput
    fun disclaimerCommand() = disclaimerInput
    fun participateCommand() = participateClicks
    fun birthdayClicks() = birthdayFieldClicks
    fun rightsLinkRouter() = rightsLinkClicks
    fun personalPolicyRouter() = personalPolicyClicks

    /** The date the picker opens on, sent on each tap of the birthday field. */
    fun birthdaySource() = datePickerRequests
    fun phoneErrorEvents() = phoneErrors
    fun birthdayErrorEvents() = birthdayErrors
    fun emailErrorEvents() = emailErrors
    fun participateErrorEvents() = participateErrors
    fun buttonEnabledEvents() = buttonEnabled
    fun profileState() = profile
    fun registrationState() = registration

    override fun onPause() {
        bindEvent(phoneInput) { sendState(phone, it) }
        bindEvent(emailInput) { sendState(email, it) }
        bindEvent(birthdayInput) {
            sendState(birthday, it)
            // The chosen date is also replayed on the public birthdayObservable.
            sendReplay(birthdayObservable, it)
        }
        bindEvent(disclaimerInput) {
            sendState(disclaimerAccepted, it)
            // The button's enabled state follows only the disclaimer box, not the other fields.
            sendReplay(buttonEnabled, it)
        }
        // The picker opens on the chosen birthday, or on today before one is chosen.
        bindEvent(birthdayFieldClicks) { sendReplay(datePickerRequests, birthday.getOrDefault(Date())) }
        // An invalid form first gets the per-field errors from validateInputs, then one
        // participateErrors event.
        bindEvent(participateClicks) { if (validateInputs()) subscribeToOffer() else sendReplay(participateErrors, Unit) }
        // Without a stored link the click does nothing.
        bindEvent(rightsLinkClicks) { preferences.rightsPolicyLink?.let { pushSecondaryRoute(CustomTabLink(it)) } }
        bindEvent(personalPolicyClicks) { preferences.personalDataPolicyLink?.let { pushSecondaryRoute(CustomTabLink(it)) } }

        // The profile result goes into profileState, and the subscription is tracked by
        // addDisposableRef.
        getProfileUseCase.subscribe(observeResult(profile)).addDisposableRef()
    }

    /**
     * Removes every non-digit, so "+7 (912) 345-67-89" becomes "79123456789"; an unset phone gives
     * an empty string.
     */
    private fun phoneDigits(): String = Regex("\\D").replace(phone.getOrDefault("").toString(), "")

    private fun emailTrimmed(): String = email.getOrDefault("").toString().trim()

    /** Every field is checked, so each invalid one gets its own event; true when all are valid. */
    private fun validateInputs(): Boolean {
        // Starts from the disclaimer state: an unchecked box makes the result false but sends no
        // field error of its own.
        var valid = disclaimerAccepted.value
        if (!phoneDigits().isValidPhoneLength()) {
            valid = false
            sendReplay(phoneErrors, Unit)
        }
        // hasValue is checked first, so birthday.value is read only when a date was picked.
        if (!birthday.hasValue() || !isValidBirthDate(birthday.value)) {
            valid = false
            sendReplay(birthdayErrors, Unit)
        }
        if (!emailTrimmed().isValidEmail()) {
            valid = false
            sendReplay(emailErrors, Unit)
        }
        return valid
    }

    private fun subscribeToOffer() {
        // Reached only after validateInputs passed, so birthday has a value here; the date is sent
        // as text in DatePattern.DEFAULT.
        subscribeToOfferUseCase.params(
            SubscribeToOfferESUseCase.Params(
                offerId,
                emailTrimmed(),
                DateFormatter.format(birthday.value, DatePattern.DEFAULT),
                phoneDigits()
            )
        ).subscribe(observeResult(registration)).addDisposableRef()
    }
}
