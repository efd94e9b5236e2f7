/*
 * Runs a gift purchase form: selectGift stores the chosen variant and pack, loads the profile into
 * profileState and binds formInput so that each submitted card, phone and email triple goes to
 * submitForm. submitForm checks card, phone and email in that order, publishing a ValidationResult
 * on the matching relay for each check and stopping at the first failure. Once all three pass, it
 * requests a gift link for the user, item and pack and delivers the result to giftLinkState.
 * submitForm reads selectedGift.value, so selectGift must run before any form input is handled.
 */
package app.injection.profile

import android.util.Patterns
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.impressions.checkout.ValidationResult
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftLink
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import ru.cynetro.syrovel.domain.interactor.impressions.FetchLanvoTorLinkUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase

class LanvoTorViewModel(
    private val profileUseCase: GetProfileUseCase,
    private val lanvoTorLinkUseCase: FetchLanvoTorLinkUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    val profileState = StateHolder<Profile>()
    val formInput = EventRelay<Triple<String, String, String>>()
    val phoneValidation = SharedRelay<ValidationResult>()
    val emailValidation = SharedRelay<ValidationResult>()
    val cardValidation = SharedRelay<ValidationResult>()
    val giftLinkState = StateHolder<GiftLink>()
    private val selectedGift = StateRelay<Pair<GiftVariant, Int>>()

    private fun validateEmail(email: String): Boolean {
        val source = email.replace(" ", "")
        return if (source.isEmpty()) {
            sendReplay(emailValidation, ValidationResult.EMPTY)
            false
        } else if (Patterns.EMAIL_ADDRESS.matcher(source).matches()) {
            sendReplay(emailValidation, ValidationResult.OK)
            true
        } else {
            sendReplay(emailValidation, ValidationResult.CORRUPTED)
            false
        }
    }

    // The value is accepted only when it contains no digits.
    private fun validateCard(maskedCard: String): Boolean {
        val trimmedCard = maskedCard.trim()
        val unmaskedCard = maskedCard.filter { !it.isDigit() }.trim()
        // Digits are stripped before this check, so an input such as "1234 5678" leaves nothing
        // and reports EMPTY.
        return if (unmaskedCard.isEmpty()) {
            sendReplay(cardValidation, ValidationResult.EMPTY)
            false
        } else if (trimmedCard != unmaskedCard) {
            sendReplay(cardValidation, ValidationResult.CORRUPTED)
            false
        } else {
            sendReplay(cardValidation, ValidationResult.OK)
            true
        }
    }

    private fun validatePhone(phone: String): Boolean {
        // Only digits and dots are kept: "+7 (912) 345-67-89" becomes "79123456789", which has 11
        // characters and reports OK, and any dot also counts toward the length.
        val unmaskedPhone = Regex("[^\\d.]").replace(phone, "")
        return if (unmaskedPhone.isEmpty()) {
            sendReplay(phoneValidation, ValidationResult.EMPTY)
            false
        } else if (unmaskedPhone.length == 11) {
            sendReplay(phoneValidation, ValidationResult.OK)
            true
        } else {
            sendReplay(phoneValidation, ValidationResult.CORRUPTED)
            false
        }
    }

    private fun submitForm(card: String, phone: String, email: String) {
        // Each check returns at the first failure, so a bad card leaves the phone and email relays
        // without a result for this submission.
        if (!validateCard(card)) return
        if (!validatePhone(phone)) return
        if (!validateEmail(email)) return
        // This is the pair stored by selectGift, since in this class submitForm is reached only
        // through the formInput binding made there.
        val (selectedVariant, pack) = selectedGift.value
        lanvoTorLinkUseCase.params(
            preferences.userId,
            selectedVariant.itemId,
            pack,
            phone,
            email,
            card
        ).subscribe(observeResult(giftLinkState)).addDisposableRef()
    }

    fun selectGift(giftVariant: GiftVariant, pack: Int) {
        sendState(selectedGift, giftVariant to pack)
        profileUseCase.subscribe(observeResult(profileState)).addDisposableRef()
        bindEvent(formInput) { (cardNumber, phone, email) ->
            submitForm(cardNumber, phone, email)
        }
    }
}
