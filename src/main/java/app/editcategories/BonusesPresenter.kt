/*
 * Drives a screen for buying bonus categories for a card. It loads the bonus balance and the
 * card's categories, keeps the chosen categories and billing interval, derives totals and counts,
 * and sends a pay request. The card id comes in through selectCard and is read when onPause starts
 * the loads, so selectCard has to run first for the intended card to be used. Results of the
 * balance, category and pay requests arrive through the StateHolder fields and are bound in
 * onPause to update the relays the view reads.
 */
package app.editcategories

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.support.numberToPlainString
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryAvailable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryInterval
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase

class BonusesPresenter constructor(
    getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    getBonusesCategoriesUseCase: GetBonusesCategoriesUseCase,
    payCardCategoriesUseCase: PayCardCategoriesUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val balanceUseCase = getBonusesBalanceUseCase
    private val categoriesUseCase = getBonusesCategoriesUseCase
    private val payCardUseCase = payCardCategoriesUseCase

    val balanceRequest = StateHolder<Balance>()
    val categoriesRequest = StateHolder<List<BonusCategoryAvailable>>()
    val payRequest = StateHolder<Unit>()

    val balanceState = StateRelay<Balance>()

    /**
     * Holds the card id set by selectCard; onPause reads its value to choose whose categories are
     * loaded.
     */
    private val cardIdState = StateRelay<String>()
    val categoriesState = StateRelay<List<BonusCategoryAvailable>>(listOf())
    /**
     * Interval currently chosen in the UI; starts at MONTH and decides which cost computeTotals
     * puts into selectedTotal.
     */
    val intervalState = StateRelay(BonusCategoryInterval.MONTH)
    val countState = StateRelay<Int>(0)
    /**
     * Snapshot of categories and interval taken in payCards, so the analytics label after success
     * describes what was paid even if the live state changes meanwhile.
     */
    val selectedCategories = StateRelay<List<BonusCategoryAvailable>>(listOf())
    val selectedInterval = StateRelay(BonusCategoryInterval.MONTH)

    val monthClick = EventRelay<Boolean>()
    val quarterClick = EventRelay<Boolean>()

    val payClick = EventRelay<Unit>()
    val categorySelected = EventRelay<BonusCategoryAvailable>()

    /**
     * First value is the number of entries in categoriesState, second is the count of unblocked
     * categories from the last loaded list.
     */
    val countAndDuration = SharedRelay<Pair<Int, Int>>()
    val selectedTotal = SharedRelay<Int>()
    val monthTotal = SharedRelay<Int>()
    val quarterTotal = SharedRelay<Int>()
    val hasCategories = SharedRelay<Boolean>()

    private fun loadBalance() {
        subscribeUseCase(
            useCase = balanceUseCase,
            observer = observeResult(balanceRequest)
        ).addDisposableRef()
    }

    fun loadCategories(cardId: String) {
        subscribeUseCase(
            useCase = categoriesUseCase.params(GetBonusesCategoriesUseCase.Params(cardId)),
            observer = observeResult(categoriesRequest)
        ).addDisposableRef()
    }

    private fun updateHasCategories() {
        // An empty categoriesState sends false.
        val hasCategories = categoriesState.value.isNotEmpty()
        this.hasCategories.sendReplay(hasCategories)
    }

    private fun payCards() {
        // Params are built from the live state, and the same values are copied into the selected
        // relays before the request is sent.
        val params =
            PayCardCategoriesUseCase.Params(categoriesState.value, intervalState.value)
        selectedCategories.sendState(categoriesState.value)
        selectedInterval.sendState(intervalState.value)
        subscribeUseCase(
            useCase = payCardUseCase.params(params),
            observer = observeResult(payRequest)
        ).addDisposableRef()
    }

    private fun computeTotals() {
        // Null costs count as zero. With two categories costing month 100 and null, quarter 250
        // and 270, monthTotal is 100, quarterTotal is 520, and selectedTotal is 100 under MONTH.
        val totalByMonth = categoriesState.value.sumBy { it.monthCost ?: 0 }
        val totalByQuarter = categoriesState.value.sumBy { it.quarterCost ?: 0 }
        val total = when (intervalState.value) {
            BonusCategoryInterval.MONTH -> totalByMonth
            BonusCategoryInterval.QUARTER -> totalByQuarter
        }
        monthTotal.sendReplay(totalByMonth)
        quarterTotal.sendReplay(totalByQuarter)
        selectedTotal.sendReplay(total)
    }

    private fun updateCountAndDuration() {
        countAndDuration.sendReplay(
            Pair(
                categoriesState.value.size,
                countState.value
            )
        )
    }

    private fun recalculateAll() {
        // Each of these reads only categoriesState, intervalState or countState, so their order
        // does not change the results.
        updateCountAndDuration()
        computeTotals()
        updateHasCategories()
    }

    override fun onPause() {
        loadBalance()
        loadCategories(cardIdState.value)
        // countState counts only categories whose blocked flag is false, so a loaded list of three
        // with one blocked gives 2; the list itself is not copied into categoriesState here.
        categoriesRequest.getData() bindTo { list ->
            countState.sendState(list.count { !it.blocked })
            recalculateAll()
        }
        categoriesState bindTo {
            recalculateAll()
        }
        // On a successful pay, the label lists the balance, each paid category as name, discount
        // and the cost for the paid interval joined without a separator, the number of categories,
        // and 30 or 90 days by interval.
        payRequest.getData() bindTo {
            trackLabeledEvent(
                category = "Раздел \"Повышенные Бонусы\"",
                action = "Нажатие на параметр покупка",
                label = listOf(
                    "balance:${balanceState.value.bonuses.numberToPlainString()}",
                    "addedIncreasedBonusesOptionsNames:${selectedCategories.value
                        .fold("") { total, category ->
                            "$total${category.name} ${category.discount}% ${
                                if (selectedInterval.value == BonusCategoryInterval.MONTH) category.monthCost else category.quarterCost
                            }Bonuses"
                        }}",
                    "addedIncreasedBonusesOptionsNumber:${selectedCategories.value.size}",
                    "addedIncreasedBonusesOptionsDuration:" +
                            if (selectedInterval.value == BonusCategoryInterval.MONTH) {
                                "30 дней"
                            } else {
                                "90 дней"
                            }
                )
            )
        }
        // Only true clicks switch the interval, and only totals are recomputed, since the counts
        // do not depend on the interval.
        monthClick bindTo { isSelected ->
            if (isSelected) {
                intervalState.sendState(BonusCategoryInterval.MONTH)
                computeTotals()
            }
        }
        quarterClick bindTo { isSelected ->
            if (isSelected) {
                intervalState.sendState(BonusCategoryInterval.QUARTER)
                computeTotals()
            }
        }
        // The analytics label reads balanceState.value, so it relies on this having run before a
        // pay result arrives.
        balanceRequest.getData() bindTo {
            balanceState.sendState(it)
        }
        payClick bindTo {
            payCards()
        }
    }

    companion object;

    /**
     * Only stores the id; no load starts until onPause runs.
     */
    fun selectCard(cardId: String) {
        cardIdState.sendState(cardId)
    }
}
