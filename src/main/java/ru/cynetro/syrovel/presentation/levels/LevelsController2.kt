/*
 * Drives the privilege-levels screen. On attach it requests the level status and the quest list.
 * Once the quest list request ends in success or failure, it requests the privilege levels and the
 * categories on cards. Those two results are joined into one category list for the view, and the
 * first levels result is reported to analytics. Taps arriving on the event relays become analytics
 * events, navigation routes or replayed requests, and errors from the four loaded holders pass
 * through one routing step that picks one of two message relays.
 */
package ru.cynetro.syrovel.presentation.levels

import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.questlist.di.PartnerDetailsFragment
import app.support.seasonOfMonth
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import timber.log.Timber
import partners.PartnersFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.QuestList
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase
import app.brivozo.BrivoZoFragment
import app.feature.FeatureToggleViewModel
import app.sheets.SyrovelTransferFragment
import androidx.core.os.bundleOf
import app.deeplink.toFeatureScreen

/**
 * getToggle and preferences go only to the FeatureToggleViewModel superclass; the use cases are
 * kept for the load methods below.
 */
class LevelsController2(
    private val privilegeLevelsUseCase: GetPrivilegeLevelsUseCase,
    private val brivoZoLevelStatusUseCase: GetBrivoZoLevelStatusUseCase,
    private val questListUseCase: GetQuestListUseCase,
    private val categoriesFromCardsUseCase: GetCategoriesFromCardsUseCase,
    private val viewLevelsUseCase: ViewLevelsUseCase,
    getToggle: GetToggleUseCase,
    preferences: Preferences
) : FeatureToggleViewModel(
    getToggle, preferences
) {
    /**
     * Set after the first levels result is handled, so later results, including reloads after
     * another finished quest request, send no further view event.
     */
    private var levelsShown = false

    val screenShown = EventRelay<Unit>()

    val refreshRelay = PublishRelay.create<Unit>()

    /**
     * Each holder is filled by observeResult in a load method; onPause binds to its data, state
     * and error streams.
     */
    val privilegeLevelsResult = StateHolder<List<PrivilegeLevel>>()
    val questListResult = StateHolder<QuestList>()
    private val cardsCategoriesResult = StateHolder<List<Category>>()
    private val toggleResult = StateHolder<Toggle>()
    val brivoZoLevelStatusResult = StateHolder<BrivoZoLevelStatus>()

    val progressVisibility = PublishRelay.create<Boolean>()

    /**
     * Holds the combined list built below: card categories first, then the active categories of
     * current levels.
     */
    val selectedCategories = StateRelay<List<Category>>()

    val seasonsLinkClick = EventRelay<String>()
    val sberbankOnlineLinkClick = EventRelay<String>()
    val openInfoClick = EventRelay<Unit>()
    val bonusToRublesClick = EventRelay<Unit>()
    val amountClick = EventRelay<Long>()
    /**
     * Replayed each time screenShown fires.
     */
    val retryRequest = SharedRelay<Unit>()
    val levelClick = EventRelay<String>()
    val questClick = EventRelay<String>()
    val levelNameClick = EventRelay<String>()
    /**
     * These three replay the ids from levelClick, levelNameClick and questClick unchanged.
     */
    val levelClickRequest = SharedRelay<String>()
    val nameClickRequest = SharedRelay<String>()
    val questClickRequest = SharedRelay<String>()

    val errorMessages = StateRelay<ErrorMessage>()
    val snackBarMessages = StateRelay<ErrorMessage>()

    /**
     * Only the status and the quest list are requested here; levels and card categories follow the
     * quest list result.
     */
    override fun onAttached() {
        super.onAttached()
        loadAll()
    }

    /**
     * All the screen's bindings are made here, followed last by the viewLevelsUseCase
     * subscription.
     */
    override fun onPause() {
        bindEvent(screenShown) {
            sendReplay(retryRequest, Unit)
        }
        bindEvent(seasonsLinkClick) {
            // The label carries both the seasonOfMonth value and the raw string, as
            // "linkText:<month> <string>".
            val monthName = it.seasonOfMonth()
            trackLabeledEvent(
                "Раздел \"Уровни Привилегий\"",
                "seasonsLink",
                listOf("linkText:$monthName $it")
            )
        }
        bindEvent(sberbankOnlineLinkClick) {
            trackLabeledEvent(
                "Раздел \"Уровни Привилегий\"",
                "sberbankOnlineLink",
                listOf("URL:$it")
            )
            // The tracked URL is the same string that is opened as the custom tab route.
            pushSecondaryRoute(CustomTabLink(it))
        }

        bindEvent(openInfoClick) {
            pushSecondaryRoute(PartnersFragment.toScreen(isRoot = false))
        }
        bindEvent(bonusToRublesClick) {
            pushSecondaryRoute(SyrovelTransferFragment.newInstance(bundleOf("type" to SyrovelConverter.Type.BON_TO_RUBLES)).toFeatureScreen())
        }
        bindEvent(amountClick) {
            pushSecondaryRoute(PartnerDetailsFragment.newInstance(it))
        }
        bindState(privilegeLevelsResult.getData()) { it ->
            Timber.tag("LevelsController").d("getPrivilegeLevelsResult.data.smartSubscribe()")
            // The levels view is reported to analytics only once
            if (!levelsShown) {
                // Collects names across all current levels. A category counts when it is selected
                // or blocked on card, unlike isCategoryActive, which needs selected and not
                // blocked.
                val raisedBonuses: ArrayList<String> = ArrayList()
                it.filter { it.isCurrentLevel }.forEach { level ->
                    val currentLevelsActiveBase = level.baseCategories.filter { it.isSelected || it.blockedOnCard }
                    val currentLevelsActiveBonus = level.bonusCategories.filter { it.isSelected || it.blockedOnCard }
                    val currentLevelsActivePartner =
                        level.partnerCategories.filter { it.isSelected || it.blockedOnCard }
                    val activeCategories =
                        currentLevelsActiveBase + currentLevelsActiveBonus + currentLevelsActivePartner
                    raisedBonuses.addAll(activeCategories.map { it.name })
                }
                // Each current level is tracked with the same combined list; e.g. one current
                // level with two selected base categories and one blocked partner category gives
                // raisedBonusNumber:3.
                it.filter { it.isCurrentLevel }.map { level ->
                    trackLabeledEvent(
                        "Раздел \"Уровни Привилегий\"",
                        "privilegeLevelsView",
                        listOf(
                            "activPrivilegeLevelName:${level.name.uppercase()}",
                            "raisedBonusList:${raisedBonuses.joinToString()}",
                            "raisedBonusNumber:${raisedBonuses.size}"
                        )
                    )
                    appMetricaHelper.showLevels(level.name.uppercase())
                }
                // Set even when no level is current, so an empty first result also uses up the
                // single report.
                levelsShown = true
            }
        }

        // Only finished states pass, so levels and card categories load after quests whether
        // quests succeeded or failed; each SUCCESS or FAILURE state emitted starts a new pair of
        // requests.
        questListResult.state.observable.filter { state ->
            state == LoadState.SUCCESS || state == LoadState.FAILURE
        }.bindObservable {
            loadPrivilegeLevels()
            loadCardsCategories()
        }

        // Card categories followed by the active categories of the current levels
        Observable.combineLatest(
            privilegeLevelsResult.getData().observable,
            cardsCategoriesResult.getData().observable
        ) { levelsInfo: List<PrivilegeLevel>, cards: List<Category> ->
            val selectedLevelsList: MutableList<Category> = mutableListOf()
            // combineLatest waits until both holders have emitted data, then rebuilds the list
            // whenever either emits again.
            selectedLevelsList.addAll(cards)
            val activeCurrentLevels: MutableList<Category> = mutableListOf()
            levelsInfo.filter { it.isCurrentLevel }.forEach { level ->
                activeCurrentLevels.addAll(level.baseCategories.filter { isCategoryActive(it) })
                activeCurrentLevels.addAll(level.bonusCategories.filter { isCategoryActive(it) })
                activeCurrentLevels.addAll(level.partnerCategories.filter { isCategoryActive(it) })
            }
            // No de-duplication is done, so a category that is both on a card and active in a
            // level appears twice.
            selectedLevelsList.addAll(activeCurrentLevels)

            selectedLevelsList
        }.bindObservable { categories ->
            sendState(selectedCategories, categories)
        }
        bindEvent(levelClick) {
            sendReplay(levelClickRequest, it)
        }
        bindEvent(levelNameClick) {
            sendReplay(nameClickRequest, it)
        }
        bindEvent(questClick) {
            sendReplay(questClickRequest, it)
        }


        // Each boolean pushed onto progressVisibility opens BrivoZoFragment.levelScreen with that
        // value.
        progressVisibility.bindObservable {
            pushSecondaryRoute(BrivoZoFragment.levelScreen(it))
        }


        // Errors from all four loaded holders share one handler.
        privilegeLevelsResult.error.bindReplay { handleError(it) }

        brivoZoLevelStatusResult.error.bindReplay { handleError(it) }
        cardsCategoriesResult.error.bindReplay { handleError(it) }
        questListResult.error.bindReplay { handleError(it) }

        // Subscribed with no observer and kept through addDisposableRef, like the load calls.
        viewLevelsUseCase.subscribe().addDisposableRef()
    }

    /**
     * Called from the quest-state binding; each call starts a fresh subscription that writes into
     * cardsCategoriesResult.
     */
    fun loadCardsCategories() {
        categoriesFromCardsUseCase.subscribe(observeResult(cardsCategoriesResult)).addDisposableRef()
    }

    fun loadPrivilegeLevels() {
        privilegeLevelsUseCase.subscribe(observeResult(privilegeLevelsResult)).addDisposableRef()
    }

    private fun loadQuests() {
        questListUseCase.subscribe(observeResult(questListResult)).addDisposableRef()
    }

    fun loadBrivoZoStatus() {
        brivoZoLevelStatusUseCase.subscribe(observeResult(brivoZoLevelStatusResult)).addDisposableRef()
    }

    fun loadAll() {
        loadBrivoZoStatus()
        loadQuests()
    }

    /**
     * Example: a message with a null exceptionClass and isSnackBarError false goes to
     * snackBarMessages; the same message with isSnackBarError true goes to errorMessages.
     */
    private fun handleError(message: ErrorMessage) {
        if (message.exceptionClass?.let { isNetworkError(it) } == true || message.isSnackBarError) {
            sendState(errorMessages, message)
        } else sendState(snackBarMessages, message)
    }

    /**
     * Stricter than the analytics filter: a category blocked on card is never active, even if
     * selected.
     */
    private fun isCategoryActive(category: Category) = category.isSelected && !category.blockedOnCard
}
