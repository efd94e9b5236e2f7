/*
 * View model for a disconnection screen. onPause starts loading the balance and disconnection
 * reasons, seeds the bonus-spend variants and binds every UI event. Reason toggles and explanation
 * edits rewrite the reasons state and then recompute canSubmit. Submitting sends the checked
 * reason ids and the explanation to the disconnect use case. A returned amount opens verification,
 * while its error, or a flag left in preferences, emits errorDialog.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain

import app.bonus.ui.BonusSpendVariant
import app.coupon.CouponFragment
import io.reactivex.Observable
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.partners2.PartnersFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase
import verification.VerificationFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder

class TelvaRioViewModel(
    private val balanceUseCase: GetBalanceESUseCase,
    private val disconnectUserUseCase: DisconnectUserESUseCase,
    private val disconnectionReasonUseCase: GetDisconnectionReasonESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    // state
    val proceedAction = SharedRelay<Unit>()
    /**
     * Reasons hold both the checked flags and the additional explanation text; submit, navigation
     * and canSubmit all read the current list from here.
     */
    val reasons = StateHolder<List<Reason>>()
    private val variants = StateHolder<List<BonusSpendVariant>>()
    /**
     * Filled by the disconnect result: its data triggers navigation to verification, its error
     * triggers the error dialog.
     */
    private val amount = StateHolder<Int>()
    val balance = StateHolder<Balance>()

    // events
    val retryClicked = EventRelay<Unit>()
    val optionSelected = EventRelay<String>()
    val variantSelected = EventRelay<BonusSpendVariant>()
    val reasonToggled = EventRelay<Reason>()
    val explanationChanged = EventRelay<String>()
    val submitClicked = EventRelay<Unit>()

    // sub states
    val canSubmit = StateRelay<Boolean>()
    val variantsInput = StateRelay<List<BonusSpendVariant>>()

    val errorDialog = SharedRelay<Unit>()

    override fun onPause() {
        // fetch balance
        balanceUseCase.params().subscribe(observeResult(balance)).addDisposableRef()

        // fetch disconnection reasons
        disconnectionReasonUseCase.params().subscribe(observeResult(reasons)).addDisposableRef()

        // handle proceed
        bindEvent(retryClicked) {
            sendReplay(proceedAction, Unit)
        }

        // The payload is read as "first/last": "abc/42" gives "abc" and 42. Without a slash both
        // parts are the whole string, and a non-numeric tail becomes 0.
        bindEvent(optionSelected) { options ->
            val optionList = options.split("/")
            if (optionList.isNotEmpty()) {
                pushSecondaryRoute(
                    CouponFragment.newDisconnectionInstance(
                        optionList.first(),
                        optionList.last().toLongOrNull() ?: 0
                    )
                )
            }
        }

        // prepare variants
        Observable.just(createDefaultVariants()).subscribe { sendState(variantsInput, it) }.addDisposableRef()

        // open page of bonus spending option
        bindEvent(variantSelected) { variant ->
            when (variant) {
                is BonusSpendVariant.PartnersAndOffers -> {
                    pushSecondaryRoute(PartnersFragment.newInstance(isRoot = false))
                }
            }
        }

        // Works as single selection. Toggling unchecked reason 3 leaves only 3 checked, and
        // toggling already-checked reason 3 clears every reason.
        bindEvent(reasonToggled) { reason ->
            val new = reasons.getData().value.map {
                it.copy(isChecked = it.id == reason.id && reason.isChecked.not())
            }
            sendState(reasons.getData(), new)
            updateCanSubmit()
        }

        bindEvent(explanationChanged) { text ->
            val new = reasons.getData().value.map {
                // Only reasons marked isAdditional receive the text; their checked flags stay as
                // they were.
                if (it.isAdditional) it.copy(explanation = text) else it
            }
            sendState(reasons.getData(), new)
            updateCanSubmit()
        }

        bindEvent(submitClicked) {
            // The explanation is trimmed before sending, so text that is only spaces is sent as an
            // empty string.
            val query = DisconnectUserESUseCase.Params(collectCheckedReasonIds(), findAdditionalExplanation().trim())
            disconnectUserUseCase.params(query).subscribe(observeResult(amount)).addDisposableRef()
        }

        // Ids and explanation are read again from the reasons state when the amount arrives, not
        // taken from the submitted query.
        bindState(amount.getData()) {
            pushSecondaryRoute(
                VerificationFragment.newInstance(it.toLong(),
                    reasonText = findAdditionalExplanation(),
                    reasons = collectCheckedReasonIds()
                )
            )
        }

        bindReplay(amount.error) {
            sendReplay(errorDialog, Unit)
        }
    }

    fun showPendingDisconnectionError() {
        // Comparing with true treats a null flag as not set. The flag is cleared before emitting,
        // so the dialog fires once per stored flag.
        if (preferences.needOpenDisconnectionError == true) {
            preferences.needOpenDisconnectionError = false
            sendReplay(errorDialog, Unit)
        }
    }

    private fun findAdditionalExplanation(): String {
        // Returns an empty string when no reason is additional or its explanation is null.
        return reasons.getData().value.find { it.isAdditional }?.explanation ?: ""
    }

    private fun collectCheckedReasonIds(): List<Int> {
        // Ids are converted to Int for the use case and verification screen.
        return reasons.getData().value.filter { it.isChecked }.map { it.id.toInt() }
    }

    private fun createDefaultVariants(): List<BonusSpendVariant> {
        return listOf(
            BonusSpendVariant.PartnersAndOffers()
        )
    }

    private fun updateCanSubmit() {
        // Submit is enabled only when at least one reason is checked; typing an explanation alone
        // does not enable it.
        val condition = reasons.getData().value.any { it.isChecked }
        canSubmit.consumer().accept(condition)
    }
}
