package ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import charity.CharityTabFragment
import app.coupon.CouponFragment
import app.disconnection.items.BonusSpendVariant
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.Discount
import ru.cynetro.syrovel.domain.entities.Reason
import ru.cynetro.syrovel.domain.entities.SyrovelConverters
import ru.cynetro.syrovel.domain.interactor.bonuses.GetDisconnectionReasonUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetPersonalRecommendationUseCase
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase
import io.reactivex.rxkotlin.zipWith
import androidx.core.os.bundleOf
import app.deeplink.toFeatureScreen
import app.sheets.SyrovelTransferFragment
import verification.VerificationFragment

/**
 * Holds the reasons, bonus balance, discounts and bonus-spend variants for the disconnection flow,
 * and turns clicks and text input from the relays below into state updates, navigation and the
 * disconnect request.
 */
class TelvaRioViewModel(
    private val getBalanceUseCase: GetBonusesBalanceUseCase,
    private val getCharityFundListUseCase: GetCharityFundListUseCase,
    private val getPersonalRecommendationsUseCase: GetPersonalRecommendationUseCase,
    private val getDisconnectionReasonUseCase: GetDisconnectionReasonUseCase,
    private val getSyrovelTransferConvertersUseCase: GetSyrovelTransferConvertersUseCase,
    private val disconnectUserUseCase: DisconnectUserUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Gets a replayed Unit each time continueClicks fires.
     */
    val closeRelay = SharedRelay<Unit>()
    val reasonsState = StateHolder<List<Reason>>()
    val balanceState = StateHolder<Balance>()

    private val charityInfoState = StateHolder<CharityInfo>()
    private val discountsState = StateHolder<List<Discount>>()
    private val convertersState = StateHolder<SyrovelConverters>()

    /**
     * Holds the result of the disconnect request. The value goes to the verification screen as
     * timeExpire, and any error is forwarded to errorEvents.
     */
    private val amountState = StateHolder<Int>()

    val continueClicks = EventRelay<Unit>()
    val pathEvents = EventRelay<String>()
    val itemClicks = EventRelay<BonusSpendVariant>()
    val reasonClicks = EventRelay<Reason>()
    val explanationInput = EventRelay<String>()
    val disconnectClicks = EventRelay<Unit>()

    private val charityInfoRelay = StateRelay<CharityInfo>()
    val hasCheckedReason = StateRelay<Boolean>()
    val filteredDiscounts = StateRelay<List<Discount>>()


    /**
     * Shared by the converters and charity handlers. It is cleared and refilled each time
     * converters data arrives, and its charity entry is replaced each time charity data arrives.
     */
    private val items = mutableListOf<BonusSpendVariant>()
    val itemsState = StateRelay<List<BonusSpendVariant>>()


    val errorEvents = SharedRelay<Unit>()

    /**
     * All loading and wiring starts here. The use-case subscriptions start the loads, and the bind
     * calls attach handlers to the relays and state holders declared above.
     */
    override fun onPause() {
        getSyrovelTransferConvertersUseCase.subscribe(observeResult(convertersState)).addDisposableRef()
        getCharityFundListUseCase.subscribe(observeResult(charityInfoState)).addDisposableRef()
        getBalanceUseCase.params().subscribe(observeResult(balanceState)).addDisposableRef()
        // The zipWith below pairs the n-th discounts emission with the n-th balance emission, so
        // filtering waits for both. For example, a balance of 500 keeps a discount whose cheapest
        // is 300 and drops one at 600. The balance is cut to Int before the comparison.
        getPersonalRecommendationsUseCase.params().subscribe(observeResult(discountsState)).addDisposableRef()

        // Only discounts affordable with the current bonus balance are offered
        discountsState.getData().observable.zipWith(balanceState.getData().observable).subscribe { (discounts, balance) ->
            discounts.filter { it.cheapest <= balance.bonuses.toInt() }.let { sendState(filteredDiscounts, it) }
        }.addDisposableRef()

        getDisconnectionReasonUseCase.params().subscribe(observeResult(reasonsState)).addDisposableRef()

        bindEvent(continueClicks) { sendReplay(closeRelay, Unit) }

        // Each converter becomes a transfer variant: entries from list come first, then entries
        // from listForMiles, each keeping its title and code.
        bindState(convertersState.getData()) { converters ->
            items.clear()
            converters.list.forEach {
                items.add(
                    BonusSpendVariant.TransactionVariant(
                        converterTitle = it.title,
                        converterType = it.code
                    )
                )
            }
            converters.listForMiles.forEach {
                items.add(
                    BonusSpendVariant.TransactionVariant(
                        converterTitle = it.title,
                        converterType = it.code
                    )
                )
            }

            // This binding sits inside the converters handler, so it is attached again each time
            // converters arrive. removeAll keeps at most one charity entry, and one is added only
            // when converters.list is non-empty, whatever listForMiles holds.
            bindState(charityInfoState.getData()) {
                // Kept so that a charity click can open the fund screen with the latest data.
                sendState(charityInfoRelay, it)
                items.removeAll { item -> item is BonusSpendVariant.CharityVariant }
                if (converters.list.isNotEmpty()) {
                    items.add(BonusSpendVariant.CharityVariant())
                }

                sendState(itemsState, items)
            }
        }
        // The path is split on slashes: the first part is the coupon type and the last part the
        // id. For "promo/42" this gives type promo and id 42. A path with no slash uses the same
        // text for both, and an id that is not a number becomes 0.
        bindEvent(pathEvents) {
            it.split("/").let { paths ->
                if (paths.isNotEmpty()) {
                    val couponType = paths.first()
                    val couponId = paths.last().toLongOrNull() ?: 0L
                    navigate(CouponFragment.newDisconnectionInstance(couponType, couponId))
                }
            }
        }

        bindEvent(itemClicks) {
            when (it) {
                is BonusSpendVariant.CharityVariant -> {
                    // Charity clicks are ignored until charity data has reached charityInfoRelay.
                    if(charityInfoRelay.hasValue()) navigate(CharityTabFragment.createScreen(charityInfoRelay.value))
                }
                is BonusSpendVariant.TransactionVariant -> {
                    // The converter code is passed in the bundle under the key "type".
                    navigate(SyrovelTransferFragment.newInstance(bundleOf("type" to it.converterType)).toFeatureScreen())
                }
            }

        }

        // Only one reason can be checked at a time. The clicked reason becomes checked unless the
        // clicked object was already checked, and every other reason is unchecked. Clicking a
        // checked reason therefore clears all of them.
        bindEvent(reasonClicks) { cause ->
            reasonsState.getData().value.map {
                if (it.id == cause.id && !cause.isChecked) {
                    it.copy(isChecked = true)
                } else it.copy(isChecked = false)
            }.let { sendState(reasonsState.getData(), it) }

            // Recomputed after each change so that hasCheckedReason follows the reasons list.
            updateCheckedState()
        }

        // The text is stored on every reason marked isAdditional. Other reasons are left as they
        // are.
        bindEvent(explanationInput) { text ->
            reasonsState.getData().value.map {
                if (it.isAdditional) it.copy(explanation = text)
                else it
            }.let { sendState(reasonsState.getData(), it) }

            updateCheckedState()
        }

        // The request carries the ids of the checked reasons and the additional explanation with
        // surrounding whitespace trimmed.
        bindEvent(disconnectClicks) {
            val params = DisconnectUserUseCase.Params(
                reasons = collectCheckedIds(),
                reasonText = findAdditionalExplanation().trim()
            )
            disconnectUserUseCase.params(params).subscribe(observeResult(amountState)).addDisposableRef()
        }

        bindState(amountState.getData()) { amount ->
            navigate(
                VerificationFragment.newInstance(
                    timeExpire = amount.toLong(),
                    reasons = collectCheckedIds(),
                    reasonText = findAdditionalExplanation()
                )
            )
        }

        // Each failure of the disconnect request replays a Unit on errorEvents.
        bindReplay(amountState.error) {
            sendReplay(errorEvents, Unit)
        }
    }

    /**
     * Acts as a one-shot flag. It is cleared before the event is sent, so the error fires once per
     * setting, and any value other than true does nothing.
     */
    fun openDisconnectionErrorIfNeeded(){
        if(preferences.needOpenDisconnectionError == true) {
            preferences.needOpenDisconnectionError = false
            sendReplay(errorEvents, Unit)
        }
    }

    /**
     * Returns an empty string when no reason is marked additional or its explanation is null.
     */
    private fun findAdditionalExplanation() =
        reasonsState.getData().value.find { it.isAdditional }?.explanation ?: ""

    /**
     * The ids are narrowed to Int for both the request and the verification screen.
     */
    private fun collectCheckedIds() =
        reasonsState.getData().value.filter { it.isChecked }.map { it.id.toInt() }

    /**
     * Pushes true when at least one reason is checked, otherwise false.
     */
    private fun updateCheckedState() {
        (reasonsState.getData().value.find { it.isChecked } != null).let(hasCheckedReason.consumer()::accept)
    }
}
