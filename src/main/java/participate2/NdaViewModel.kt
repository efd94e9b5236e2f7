/*
 * Holds a form for subscribing to an offer: phone, birth date, name and policy checkbox live in
 * state relays, and validation results and navigation go out as one-shot relays. Click handling
 * and the profile load are bound in onPause. Validation checks every input and sends one event per
 * invalid field.
 */
package participate2

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import java.util.Date
import io.reactivex.Observable
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase
import app.support.DateFormatter
import app.support.DatePattern
import app.support.isValidBirthDate
import app.support.isValidEmail
import app.support.isValidPhoneLength

class NdaViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val subscribeToOfferUseCase: SubscribeToOfferUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    private val acceptNdaKey: String = "acceptNDA"
    private val ndaViewKey: String = "NDAView"
    private val today: Date = Date()
    /**
     * Sent as-is when setOfferId was not called first.
     */
    private var offerId: Long = 0

    val phone: StateRelay<CharSequence> = StateRelay()
    /**
     * Starts at today, the same Date instance that filteredDates compares against.
     */
    val selectedDate: StateRelay<Date> = StateRelay(today)
    /**
     * Date equality compares milliseconds, so only the construction-time date, or one with exactly
     * the same instant, passes.
     */
    val filteredDates: Observable<Date> =
        selectedDate.observable.filter { date -> date == today }
    val fullName: StateRelay<CharSequence> = StateRelay()
    val policyAccepted: StateRelay<Boolean> = StateRelay()

    val profile: StateHolder<Profile> = StateHolder()
    val loadingState: StateHolder<Boolean> = StateHolder()

    val invalidPhoneEvent: SharedRelay<Unit> = SharedRelay()
    val invalidDateEvent: SharedRelay<Unit> = SharedRelay()
    val invalidNameEvent: SharedRelay<Unit> = SharedRelay()
    val policyCheckedEvent: SharedRelay<Boolean> = SharedRelay()
    val acceptedEvent: SharedRelay<Unit> = SharedRelay()
    val dateSelectedEvent: SharedRelay<Date> = SharedRelay()
    val pickDateClick: EventRelay<Unit> = EventRelay()
    val backClick: EventRelay<Unit> = EventRelay()
    val rightsPolicyClick: EventRelay<Unit> = EventRelay()
    val personalDataClick: EventRelay<Unit> = EventRelay()

    fun setOfferId(offerId: Long) {
        this.offerId = offerId
    }

    override fun onPause() {
        // Nothing opens when the preference holds no link.
        bindEvent(rightsPolicyClick) { _ ->
            preferences.rightsPolicyLink?.let {
                pushSecondaryRoute(CustomTabLink(it))
            }
        }

        bindEvent(personalDataClick) { _ ->
            preferences.personalDataPolicyLink?.let {
                pushSecondaryRoute(CustomTabLink(it))
            }
        }

        bindEvent(backClick) {
            tryAccept()
        }

        bindEvent(pickDateClick) { _ ->
            sendReplay(dateSelectedEvent, selectedDate.value)
        }

        // Profile results go to the profile holder via observeResult, and addDisposableRef
        // registers the subscription.
        getProfileUseCase.subscribe(observeResult(profile)).addDisposableRef()

        bindState(policyAccepted) { accepted ->
            sendReplay(policyCheckedEvent, accepted)
        }
    }

    private fun formatDate(): String {
        return DateFormatter.format(selectedDate.value, DatePattern.DEFAULT)
    }

    private fun isPolicyAccepted(): Boolean {
        // False both when the box was never touched and when it was unchecked.
        return policyAccepted.hasValue() && policyAccepted.value == true
    }

    private fun nameTrimmed(): String {
        return fullName.value.toString().trim()
    }

    private fun phoneDigits(): String {
        // Strips every non-digit; for example "(555) 010-2030" becomes "5550102030".
        return Regex("\\D").replace(phone.value.toString(), "")
    }

    private fun tryAccept() {
        if (validateInputs()) {
            sendReplay(acceptedEvent, Unit)
        } else {
            subscribeToOffer()
        }
    }

    // Returns true when at least one input is invalid.
    private fun validateInputs(): Boolean {
        // An unchecked policy counts as an error but sends no event of its own.
        var error = !isPolicyAccepted()

        // Checks don't stop at the first failure, so every invalid field gets its own event, and
        // hasValue guards each value read.
        if (!phone.hasValue() || !phoneDigits().isValidPhoneLength()) {
            error = true
            sendReplay(invalidPhoneEvent, Unit)
        }
        if (!selectedDate.hasValue() || !isValidBirthDate(selectedDate.value)) {
            error = true
            sendReplay(invalidDateEvent, Unit)
        }
        if (!fullName.hasValue() || !nameTrimmed().isValidEmail()) {
            sendReplay(invalidNameEvent, Unit)
            error = true
        }

        return error
    }

    private fun subscribeToOffer() {
        // The name is trimmed, the date is formatted with the default pattern and the phone is
        // reduced to digits before sending.
        val params = subscribeToOfferUseCase.params(
            SubscribeToOfferUseCase.Params(
                offerId,
                nameTrimmed(),
                formatDate(),
                phoneDigits()
            )
        )
        // Progress and result of the request land in loadingState.
        params.subscribe(observeResult(loadingState)).addDisposableRef()
    }
}
