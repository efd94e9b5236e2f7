/*
 * Presenter for the bonuses screen. Its onPause override does all the wiring: it links input
 * relays (init, level and packages requests, card and category taps) to use-case calls and
 * analytics, and it forwards loaded results from StateHolders to output relays. Balance, level and
 * combined bonus data are requested at once. Level reloads and packages-and-cards loads wait for
 * their request relays. The click handlers read the latest balanceSubject and levelSubject values
 * to build analytics labels and send "-" wherever those relays are still empty.
 */
package app.bonus.di

import app.analytics3.AnalyticsViewModel.StateHolder
import app.feature.FeatureToggleViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.numberToPlainString
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.entities.bonuses.BonusDataCombined
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackagesAndCards
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.CategoryHintData
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.ChildCategory
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.SbercardCategory
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCombinedUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesPackagesAndCardsUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.ViewBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase

/**
 * getToggle and preferences are only passed to FeatureToggleViewModel and are not kept here.
 */
class BonusesPresenter (
    private val getBonusesCombinedUseCase: GetBonusesCombinedUseCase,
    private val getLevelUseCase: GetBonusesLevelUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val getPackagesAndCardsUseCase: GetBonusesPackagesAndCardsUseCase,
    private val viewBonusesUseCase: ViewBonusesUseCase,
    getToggle: GetToggleUseCase,
    preferences: Preferences
) : FeatureToggleViewModel(getToggle, preferences) {
    companion object

    /**
     * Filled only from balanceResult and levelResult through the bindState calls below, so readers
     * must check hasValue before reading value.
     */
    val balanceSubject = StateRelay<Balance>()
    val levelSubject = StateRelay<BonusLevel>()
    val reloadSubject = SharedRelay<Unit>()
    val increasedBonusesDoneSubject = SharedRelay<Unit>()
    val cardSubject = SharedRelay<BonusCard>()

    val initSubject = EventRelay<Unit>()
    val levelRequestSubject = EventRelay<Unit>()
    val packagesRequestSubject = EventRelay<Unit>()

    val sbercardCategorySubject = EventRelay<SbercardCategory>()

    val categoryHintSubject = SharedRelay<CategoryHintData>()

    val increasedBonusesClickSubject = EventRelay<Unit>()
    val cardSelectSubject = EventRelay<BonusCard>()

    /**
     * Its data is not sent to any relay; it is only forwarded to appMetricaHelper at the end of
     * onPause.
     */
    val bonusDataSubject = StateHolder<BonusDataCombined>()

    val levelResult = StateHolder<BonusLevel>()
    val packagesAndCardsResult = StateHolder<BonusPackagesAndCards>()
    private val balanceResult = StateHolder<Balance>()

    /**
     * Also called from onPause, so every call starts a new subscription.
     */
    private fun loadCombinedBonuses() {
        subscribeUseCase(getBonusesCombinedUseCase, bonusDataSubject.observeResult())
            .addDisposableRef()
    }

    override fun onPause() {
        // An init event only emits a reload signal for the view; it does not call any use case
        // here.
        bindEvent(initSubject){sendReplay(reloadSubject, Unit)}

        subscribeUseCase(getBonusesBalanceUseCase, balanceResult.observeResult())
            .addDisposableRef()

        loadCombinedBonuses()

        // Reloads the level on demand; the line after this one makes the first request right away.
        bindEvent(levelRequestSubject){subscribeUseCase(getLevelUseCase, levelResult.observeResult()).addDisposableRef()}

        subscribeUseCase(getLevelUseCase, levelResult.observeResult()).addDisposableRef()

        bindEvent(packagesRequestSubject) {
            subscribeUseCase(getPackagesAndCardsUseCase, packagesAndCardsResult.observeResult()).addDisposableRef()
        }

        bindState(levelResult.getData()) { sendState(levelSubject, it) }

        bindEvent(increasedBonusesClickSubject) {
            // Example: a level with categories Cafe 5 and Taxi 10 gives optionsNumber "2" and,
            // after trimming, optionsNames "Cafe 5%,Taxi 10%"; with no level loaded yet, both stay
            // "-".
            val optionsNumber = if(levelSubject.hasValue()) levelSubject.value.categories.size.toString() else "-"
            var optionsNames = "-"
            if (levelSubject.hasValue()) levelSubject.value.categories.forEach {
                // The first category clears the "-" placeholder, so an empty category list still
                // reports "-".
                if (optionsNames == "-") optionsNames = ""
                optionsNames += it.name +
                        " ${it.discount}%,"
            }
            // optionsNames is either "-" or ends with a comma at this point, so last() has a
            // character to read and only the trailing comma is dropped.
            if (optionsNames.last() == ',') optionsNames = optionsNames.dropLast(1)
            trackLabeledEvent(
                "Раздел \"Повышенные Бонусы\"",
                "Нажатие на добавление параметра",
                listOf(
                    "balance:" + (if (balanceSubject.hasValue()) balanceSubject.value.bonuses.numberToPlainString() else "-"),
                    "increasedBonusesClass: Изменить категории",
                    "increasedBonusesOptionsNames:$optionsNames",
                    "increasedBonusesOptionsNumber:$optionsNumber"
                )
            )
            // Emitted only after the analytics event has been sent.
            sendReplay(increasedBonusesDoneSubject, Unit)
        }

        // Same label building as above, but taken from the selected card, with the card name as
        // the class label.
        bindEvent(cardSelectSubject) { card: BonusCard ->
            val optionsNumber = card.categories.size.toString()
            var optionsNames = "-"
            card.categories.forEach {
                if (optionsNames == "-") optionsNames = ""
                optionsNames += it.name +
                        " ${it.discount}%,"
            }
            if (optionsNames.last() == ',') optionsNames = optionsNames.dropLast(1)
            trackLabeledEvent(
                "Раздел \"Повышенные Бонусы\"",
                "Нажатие на добавление параметра",
                listOf(
                    "balance:" + (if (balanceSubject.hasValue()) balanceSubject.value.bonuses.numberToPlainString() else "-"),
                    "increasedBonusesClass:" + card.name,
                    "increasedBonusesOptionsNames:$optionsNames",
                    "increasedBonusesOptionsNumber:$optionsNumber"
                )
            )

            // The card is passed on to the view after tracking.
            sendReplay(cardSubject, card)
        }

        bindState(balanceResult.getData()) {
            sendState(balanceSubject, it)
        }

        // Subscribed without a result handler; only its disposable is kept.
        viewBonusesUseCase.subscribe().addDisposableRef()

        // Подсказка показывается только для дочерних категорий
        bindEvent(sbercardCategorySubject) {
            (it as? ChildCategory)?.hint?.let { hint -> sendReplay(categoryHintSubject, hint) }
        }

        // Each combined result pushes its level categories and packages to appMetricaHelper.
        bindState(bonusDataSubject.getData()) {
            appMetricaHelper.updateBonusCategories(it.level.categories, it.packagesAndCards)
        }

    }
}
