/*
 * Holds the state of a category-change dialog. It loads the current privilege level and the bonus
 * balance through use cases into state holders. From these and the chosen category type it derives
 * the per-type slot count, the controller data and whether the balance covers a cost. View inputs
 * arrive through relays that subscribeToData binds, and that method runs on each onPause.
 * Submitting a list flips each category's isSelected and passes it to ChangeCategoriesUseCase,
 * whose result lands in categoriesState and is logged.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.ChangeCategoriesControllerData
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.interactor.levels.ChangeCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetCurrentLevelUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase

class ChangeCategoriesViewModel(private val levelUseCase: GetCurrentLevelUseCase,
                                private val bonusesUseCase: GetBonusesBalanceUseCase,
                                private val changeCategoriesUseCase: ChangeCategoriesUseCase,
                                preferences: Preferences)
    : BaseViewModel(preferences) {

    val levelState = StateHolder<PrivilegeLevel>()
    val balanceState = StateHolder<Balance>()
    val categoriesState = StateHolder<List<Category>>()

    /**
     * Both map the level stream, so they emit only once a level has loaded.
     */
    val blockPurchase: Observable<Boolean> = levelState.getData().observable.map { it.blockPurchase }
    val blockTitle: Observable<String> = levelState.getData().observable.map { it.blockTitle.orEmpty() }

    val slotsCountRelay: BehaviorRelay<Int> = BehaviorRelay.create<Int>()
    val costRelay: BehaviorRelay<Int> = BehaviorRelay.create<Int>()

    val purchasingRelay: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    /**
     * Exposes the relay of categoryTypeInput. Being a getter without a backing field, it reads the
     * field only when accessed, after construction.
     */
    val categoryTypes get() = categoryTypeInput.relay
    val categoryTypeInput = StateRelay<Category.Type>()
    /**
     * combineLatest waits for both a chosen type and a loaded level. A type missing from
     * slotsForCategory yields 0 slots.
     */
    val categorySlots: Observable<Int> = Observable.combineLatest(categoryTypeInput.observable, levelState.getData().observable) { type, level ->
        level.slotsForCategory[type] ?: 0
    }

    /**
     * Recomputed on each new type or level. The categories come from the same three-way grouping
     * used for the has* flags, with an empty list for an unknown type.
     */
    val categoryData: Observable<ChangeCategoriesControllerData>
            = Observable.combineLatest(categoryTypeInput.observable, levelState.getData().observable) {
        type, level ->
        ChangeCategoriesControllerData(type,
                groupCategoriesByType(level)[type] ?: emptyList(),
                level.slotsForCategory,
                level.alreadyConnectedSlots,
                level.partnersGroups,
                level.blockPurchase)
    }

    /**
     * Compares as Float, so 150 bonuses against a cost of 200 gives false. Emits only after both a
     * balance and a cost have arrived.
     */
    val canAfford: Observable<Boolean> = Observable.combineLatest(balanceState.getData().observable, costRelay, {
        balance, cost ->
        balance.bonuses.toFloat() >= cost
    })

    val categoryTitleInput = EventRelay<String>()
    val categoryNameInput = EventRelay<String>()

    val selectedNameInput = SharedRelay<String>()

    val hasBaseInput = SharedRelay<Boolean>()
    val hasBonusesInput = SharedRelay<Boolean>()
    val hasPartnersInput = SharedRelay<Boolean>()

    val rulesLinkInput = StateRelay<String>()

    /**
     * Each read builds a new Consumer that forwards into categoriesInput's relay.
     */
    val categories get() = Consumer<List<Category>>(categoriesInput.relay::accept)
    val categoriesInput = StateRelay<List<Category>>(listOf())
    /**
     * Each read builds a new Consumer that submits the given list through onCategoriesLoaded.
     */
    val categoriesConsumer: Consumer<List<Category>> get() = Consumer<List<Category>>({ onCategoriesLoaded(it) })

    override fun onPause() {
        super.onPause()
        // Each pause reloads balance and level and binds the inputs again.
        subscribeToData()
    }

    private fun onCategoriesLoaded(categories: List<Category>) {
        // Logs each category as a "name/id" string before the change is sent.
        appMetricaHelper.showAssignCategories(categories.map { "${it.name}/${it.id}" })
        // Every category's isSelected is inverted, so a row with isSelected=false is sent as true.
        // An empty list is sent as empty.
        val newCats = categories.map {
            it.copy(isSelected = !it.isSelected)
        }
        // The use-case result is published into categoriesState, which subscribeToData logs as
        // approved. The disposable is kept through addDisposableRef.
        val resultUseCaseDisposable = subscribeUseCase(changeCategoriesUseCase.params(ChangeCategoriesUseCase.Params(newCats)), observeResult(categoriesState))
        resultUseCaseDisposable.addDisposableRef()
    }

    private fun subscribeToData() {
        loadBonuses()
        loadCurrentLevel()
        // The slot count restarts at 0 on every call.
        slotsCountRelay.accept(0)
        // Each type switch logs the matching filter event and clears categoriesInput, dropping the
        // previous type's list.
        categoryTypeInput.bindState {
            if (it == Category.Type.BASE) {
                appMetricaHelper.showAssignCategoriesFilterBasic()
            } else if (it == Category.Type.FOR_BONUSES) {
                appMetricaHelper.showAssignCategoriesFilterBonuses()
            } else if (it == Category.Type.FROM_PARTNERS) {
                appMetricaHelper.showAssignCategoriesFilterSpecial()
            }
            sendState(categoriesInput, emptyList())
        }
        // Title and name inputs both feed selectedNameInput, so the latest of either wins.
        categoryTitleInput.bindEvent { sendReplay(selectedNameInput, it) }
        categoryNameInput.bindEvent { sendReplay(selectedNameInput, it) }
        // Each loaded level recomputes whether each of the three types has categories. A null list
        // counts as having none.
        levelState.getData().bindState {
            val groupedCategories = groupCategoriesByType(level = it)
            sendReplay(hasBaseInput, groupedCategories[Category.Type.BASE]?.isNotEmpty() ?: false)
            sendReplay(hasBonusesInput, groupedCategories[Category.Type.FOR_BONUSES]?.isNotEmpty() ?: false)
            sendReplay(hasPartnersInput, groupedCategories[Category.Type.FROM_PARTNERS]?.isNotEmpty() ?: false)
            sendStateIfPresent(rulesLinkInput, it.changeCategoryRulesLink)
        }
        bindState(categoriesState.getData(), { appMetricaHelper.showAssignCategoriesApproved(it) })
    }

    private fun loadBonuses() {
        subscribeUseCase(bonusesUseCase, observeResult(balanceState)).addDisposableRef()
    }

    private fun loadCurrentLevel() {
        subscribeUseCase(levelUseCase, observeResult(levelState)).addDisposableRef()
    }

    /**
     * Keys the level's three category lists by type. Every per-type lookup in this class goes
     * through this map.
     */
    private fun groupCategoriesByType(level: PrivilegeLevel) = mapOf(Pair(Category.Type.BASE, level.baseCategories), Pair(Category.Type.FOR_BONUSES, level.bonusCategories), Pair(Category.Type.FROM_PARTNERS, level.partnerCategories))
}
