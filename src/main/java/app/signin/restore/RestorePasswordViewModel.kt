/*
 * Holds the state for the first step of password recovery, where the user enters a phone and a
 * birthday. Its relays are wired in onPause: phone and birthday decide whether the submit button
 * is enabled, a submit click sends the digits-only phone and the formatted birthday to the restore
 * use case, and a successful result opens the sms code screen.
 */
package app.signin.restore

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.DatePattern
import app.support.format
import app.support.isValidBirthDate
import app.support.isValidPhoneLength
import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.RestorePasswordData
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase
import java.util.Calendar
import java.util.Date

class RestorePasswordViewModel(
    private val restorePasswordUseCase: RestorePasswordUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {
        private const val YEARS_BACK = 5
    }

    /**
     * Built once per instance and set to the current date minus YEARS_BACK years; it is used only
     * as the starting birthday.
     */
    private val calendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, get(Calendar.YEAR) - YEARS_BACK)
    }

    // EVENTS
    val birthdayClicks = EventRelay<Unit>()

    val submitClicks = EventRelay<Unit>()

    val retryClicks = EventRelay<Unit>()

    // STATES
    val phone = StateRelay<CharSequence>()

    val birthday = StateRelay<Date>(calendar.time)

    val buttonState = SharedRelay<Boolean>()

    val birthdayResult = SharedRelay<Date>()

    val submitStatus = SharedRelay<Unit>()

    val restoreResult = StateHolder<RestorePasswordData>()

    // SEND
    val normalizedPhone = StateRelay<CharSequence>("")

    val formattedBirthday = StateRelay<CharSequence>("")

    override fun onPause() {
        // Enables the button only after both relays have emitted and the digits-only phone has a
        // valid length, for example "(12) 34-56" becomes "123456", and the birthday is valid.
        Observable.combineLatest(phone.observable, birthday.observable, io.reactivex.functions.BiFunction { phone: CharSequence, birthday: Date ->
            Regex("\\D").replace(phone, "").isValidPhoneLength() && isValidBirthDate(birthday)
        }).subscribe(buttonState.consumer()).addDisposableRef()
        // Each birthday click re-emits the currently chosen date, so a picker can open on it.
        birthdayClicks.observable().map { birthday.value }.subscribe(birthdayResult.consumer()).addDisposableRef()
        bindEvent(submitClicks) {
            // The relays are filled before the params are built because the params read their
            // values back from these relays.
            normalizedPhone.sendState(Regex("\\D").replace(phone.value, ""))
            formattedBirthday.sendState(birthday.value.format(DatePattern.DEFAULT))
            val params = RestorePasswordUseCase.Params(
                normalizedPhone.value.toString(),
                formattedBirthday.value.toString()
            )
            restorePasswordUseCase.params(params).subscribe(observeResult(restoreResult)).addDisposableRef()
        }
        // On success the phone and birthday are normalized again from the current values rather
        // than taken from the send relays.
        bindState(restoreResult.state) {
            if (it == BaseViewModel.LoadState.SUCCESS) {
                pushSecondaryRoute(SmsCodeFragment.createScreen(
                    Regex("\\D").replace(phone.value, ""),
                    birthday.value.format(DatePattern.DEFAULT)
                ))
            }
        }
        // A retry click only emits on submitStatus; it does not repeat the request by itself.
        bindEvent(retryClicks) {
            submitStatus.sendReplay(Unit)
        }
    }
}
