/*
 * Builds the Epoxy model list for a privilege-levels screen from state that is pushed in through
 * Consumer factories and error setters. Each input stores its value and usually calls
 * requestModelBuild, and buildModels then reads all stored fields to choose which blocks to emit.
 * Clicks from the rendered models flow out through PublishRelays exposed as Observables, while
 * three lateinit Consumers are called directly. Content blocks appear only once both a quest list
 * and categories are set; otherwise a quest-list error is shown before a privilege error, and with
 * neither nothing is built.
 */
package ru.cynetro.syrovel.presentation.levels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.epoxy.EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import questlist.questListBody
import questlist.questListExpectedLevel
import ru.cynetro.syrovel.domain.entities.BonusCategories
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Month
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.QuestList
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus

/**
 * As a LifecycleObserver it has to be added to a lifecycle for onNullifyValues to run on ON_STOP.
 */
class LevelsController : EpoxyController(), LifecycleObserver {

    /**
     * Fixed model ids keep Epoxy diffing stable across rebuilds, so a block is updated in place
     * rather than replaced.
     */
    companion object {
        private const val ID_LEVEL_SLIDER = "level_slider"
        private const val ID_QUEST_LIST_EXPECTED_LEVEL = "quest_list_expected_level"
        private const val ID_QUEST_LIST_HEADER = "quest_list_header"
        private const val ID_QUEST_LIST_BODY = "quest_list_body"
        private const val ID_LEVEL_COUNTER = "level_counter"
        private const val ID_BONUS_CATEGORIES_HEADER = "bonus_categories_header"
        private const val ID_CHANGE_CATEGORIES = "change_categories"
        private const val ID_VIP_TASK_INFO= "ID_VIP_TASK_INFO"
        private const val ID_LEVEL_FRAME = "level_frame"
    }

    /**
     * Written by consumeMonthSelections, consumeQuestList and month clicks in questListBody, and
     * its milestones feed the earned and expected milestone lookups.
     */
    var currentMonth: Month? = null
        private set

    /**
     * Saved from the slider's callback and handed back on the next build, so the slider keeps its
     * position across rebuilds until onNullifyValues clears it.
     */
    private var centeredItemIndex: Int? = null
    /**
     * Replaced wholesale by consumeLevels, and the same list instance is passed to levelSlider.
     */
    private val privilegeLevels = mutableListOf<PrivilegeLevel>()

    private var questList: QuestList? = null
    private var questListError: ErrorMessage? = null

    private var privilegeError: ErrorMessage? = null

    /**
     * Null keeps buildModels out of the content branch, while an empty list still enters it but
     * skips the categories block.
     */
    private var categories: MutableList<Category>? = null
    private var bonusCategories: BonusCategories? = null
    /**
     * Stored without requesting a build, so a new status appears only when some other input
     * triggers the next build.
     */
    private var brivoZoLevelStatus: BrivoZoLevelStatus? = null

    /**
     * Models push clicks into these relays, and a relay has no terminal events, so subscribers
     * never receive an error or completion from it.
     */
    private val changeBonusCategoriesClicks = PublishRelay.create<Unit>()
    fun changeBonusCategoriesClicks(): Observable<Unit> = changeBonusCategoriesClicks
    private val monthSelectorClicks = PublishRelay.create<String>()
    fun monthSelectorClicks(): Observable<String> = monthSelectorClicks
    private val urlClicks = PublishRelay.create<String>()
    fun urlClicks(): Observable<String> = urlClicks
    private val partnersAndOffersClicks = PublishRelay.create<Unit>()
    fun partnersAndOffersClicks(): Observable<Unit> = partnersAndOffersClicks
    private val exchangeClicks = PublishRelay.create<Unit>()
    fun exchangeClicks(): Observable<Unit> = exchangeClicks
    private val partnerSberbankClicks = PublishRelay.create<Long>()
    fun partnerSberbankClicks(): Observable<Long> = partnerSberbankClicks
    private val categoriesWithExtraBonusesClicks = PublishRelay.create<Unit>()
    fun categoriesWithExtraBonusesClicks(): Observable<Unit> = categoriesWithExtraBonusesClicks
    private val brivoZoInsteadCategoriesClicks = PublishRelay.create<Boolean>()
    fun brivoZoInsteadCategoriesClicks(): Observable<Boolean> = brivoZoInsteadCategoriesClicks

    /**
     * Must be assigned before a build reaches questListBody or the category blocks, because
     * reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var questInfoClicks: Consumer<String>
    lateinit var bonusCategoriesInfoClicks: Consumer<String>
    lateinit var categoryInfoClicks: Consumer<String>

    /**
     * Index of the month picked in questListBody, passed back on rebuild and cleared on ON_STOP
     * and whenever categories or levels arrive.
     */
    private var clickedMonthItemIndex: Int? = null

    /**
     * The error is never cleared here, so once set it keeps being passed to questListBody even
     * after data loads.
     */
    fun setQuestListError(errorMessage: ErrorMessage) {
        questListError = errorMessage
        requestModelBuild()
    }

    fun setPrivilegeError(errorMessage: ErrorMessage) {
        privilegeError = errorMessage
        requestModelBuild()
    }

    /**
     * Copies the incoming elements into a list this controller owns, then resets the saved slider
     * and month indexes before rebuilding.
     */
    fun consumeCategories() = Consumer<List<Category>> { list ->
        if (categories == null) {
            categories = ArrayList()
        } else {
            categories?.clear()
        }
        categories?.addAll(list)

        onNullifyValues()
        requestModelBuild()
    }

    /**
     * Cancelling the pending build before resetting the indexes drops a build queued with the old
     * state, and then a fresh one is requested.
     */
    fun consumeLevels() = Consumer<List<PrivilegeLevel>> { list ->
        timber.log.Timber.tag("LevelsController").d("LevelsController.consumeLevels()")
        privilegeLevels.clear()
        privilegeLevels.addAll(list)

        cancelPendingModelBuild()
        onNullifyValues()
        requestModelBuild()
    }

    fun consumeMonthSelections() = Consumer<Month> { month ->
        currentMonth = month
        requestModelBuild()
    }

    fun consumeQuestList() = Consumer<QuestList> { newQuestList ->
        questList = newQuestList

        // Picks the first log that holds a month marked current, so only that log's title is used
        // for the year.
        val currentMonthLog = newQuestList.logs.find { log ->
            log.months.find { it.isCurrent } != null
        }

        // Год берётся из последнего слова заголовка лога, содержащего текущий месяц
        val currentYear = currentMonthLog?.title?.split(" ")?.lastOrNull()?.toIntOrNull()

        // Unlike the find above, first throws NoSuchElementException when no month is marked
        // current. Example: log titled "Log 7" and current month "M" give currentYear 7 and title
        // "M 7"; a non-numeric last word leaves the title unchanged.
        currentMonth =
            newQuestList.logs.flatMap { log -> log.months }.first { it.isCurrent }.let {
                if (currentYear != null) {
                    it.copy(
                        title = "${it.title} $currentYear"
                    )
                } else {
                    it
                }
            }


        requestModelBuild()
    }

    /**
     * Does not request a build, unlike the other consumers.
     */
    fun consumeBrivoZoLevelStatus() = Consumer<BrivoZoLevelStatus> {
        brivoZoLevelStatus = it
    }

    private fun getCurrentLevel() = privilegeLevels.find { it.isCurrentLevel }

    /**
     * Last completed milestone; for milestones [done, done, open] this is the second one.
     */
    private fun getEarnedLevelMilestone() = currentMonth?.milestones?.findLast { it.isCompleted }

    /**
     * First milestone not yet completed; for [done, done, open] this is the third one.
     */
    private fun getExpectedLevelMilestone() = currentMonth?.milestones?.find { !it.isCompleted }

    override fun buildModels() {
        timber.log.Timber.tag("LevelsController").d("LevelsController.buildModels()")
            // The branches are checked in order, so the error-only sliders never show while quest
            // list and categories are both present.
            when {
                questList != null && categories != null -> {

                    // A null vipStatus skips both the VIP and the slider blocks, but the
                    // categories block below is still built.
                    questList?.vipStatus?.let { vipStatus ->
                        if (vipStatus){

                            // Задания vip-клиента
                            questList?.vipTasks?.let { vipTaskList ->
                                if (vipTaskList.isNotEmpty()){

                                    // Only the first VIP task is shown, and only when the list is
                                    // not empty.
                                    vipTask {
                                        id(ID_VIP_TASK_INFO)
                                        vipTask(questList?.vipTasks?.first())
                                    }

                                }
                            }

                            // Блок информации о текущем уровне
                            privilegeLevels.find { it.isCurrentLevel }
                                ?.let {
                                    privilegeLevel {
                                        // The id comes from the level's hashCode, so a changed
                                        // level gets a new model id.
                                        id(it.hashCode())
                                        privilegeLevel(it)
                                        partnersAndOffersClicks(partnersAndOffersClicks)
                                        exchangeClicks(exchangeClicks)
                                        partnerSberbankClicks(partnerSberbankClicks)
                                        categoriesWithExtraBonusesClicks(categoriesWithExtraBonusesClicks)
                                    }
                                }
                        } else {

                            // Блок выбора уровня привилегий
                            levelSlider {
                                id(ID_LEVEL_SLIDER)
                                privilegeLevels(privilegeLevels)
                                brivoZoLevelStatus(brivoZoLevelStatus)
                                errorMessage(privilegeError)
                                // The slider reports its centered index, which is stored and sent
                                // back through centeredItemIndex on the rebuild.
                                onCenteredItemChanged { index ->
                                    centeredItemIndex = index
                                    requestModelBuild()
                                }
                                centeredItemIndex(centeredItemIndex)
                                partnersAndOffersClicks(partnersAndOffersClicks)
                                exchangeClicks(exchangeClicks)
                                partnerSberbankClicks(partnerSberbankClicks)
                                categoriesWithExtraBonusesClicks(categoriesWithExtraBonusesClicks)
                                brivoZoInsteadCategoriesClicks(brivoZoInsteadCategoriesClicks)

                            }

                            // Блок информации об ожидаемом уровне
                            val expectedLevel = (questList ?: return@let).expected ?: return@let

                            // The expected-level block needs a levelType, but the progress body
                            // below is built either way.
                            if (expectedLevel.levelType != null) {
                                questListExpectedLevel {
                                    id(ID_QUEST_LIST_EXPECTED_LEVEL)
                                    expectedLevel(expectedLevel)
                                    errorMessage(privilegeError)
                                }
                            }

                            // Блок прогресса
                            questListBody {
                                id(ID_QUEST_LIST_BODY)
                                currentMonth(currentMonth?.title)
                                expectedLevel(expectedLevel)
                                seasonOfMonthData(questList?.logs)
                                // On a month click the month is looked up by title across all
                                // logs, and first throws if none matches. The stored month is the
                                // raw one from the logs without the year appended by
                                // consumeQuestList, and its title is also emitted to
                                // monthSelectorClicks.
                                currentMonthItemChanges { wrap ->
                                    clickedMonthItemIndex = wrap.index
                                    val monthTitle = wrap.title
                                    val questListLog = questList!!.logs

                                    val monthSelected = questListLog.flatMap { it.months }
                                        .filter { it.title == monthTitle }

                                    currentMonth = monthSelected.first()

                                    monthSelectorClicks.accept(monthTitle)

                                    requestModelBuild()
                                }
                                clickedMonthItemIndex(clickedMonthItemIndex)
                                errorMessage(questListError)
                                earnedLevelMilestone(getExpectedLevelMilestone())
                                nextLevelMilestone(getEarnedLevelMilestone())
                                milestones(currentMonth?.milestones ?: emptyList())
                                urlClicks(urlClicks)
                                questInfoClicks(questInfoClicks::accept)
                            }
                        }
                    }

                    // Header, category rows and change button are built only when at least one
                    // category is present.
                    if (!categories.isNullOrEmpty()) {
                        bonusCategoriesHeader {
                            id(ID_BONUS_CATEGORIES_HEADER)
                            levelCounter(getCurrentLevel()?.levelCounter)
                            infoClicks(bonusCategoriesInfoClicks::accept)
                        }

                        categories?.forEach { category ->
                            category {
                                id(category.id)
                                category(category)
                                infoClicks(categoryInfoClicks)
                            }
                        }

                        // Only the two highest level types get the click relay and the
                        // enabled-categories hint; other levels get a title-only button under the
                        // same id.
                        if (getCurrentLevel()?.type == PrivilegeLevel.Type.GREATER_SYROVEL
                            || getCurrentLevel()?.type == PrivilegeLevel.Type.THE_GREATEST_SYROVEL
                        ) {
                            changeCategoriesButton {
                                id(ID_CHANGE_CATEGORIES)
                                blockTitle(getCurrentLevel()?.blockTitle)
                                changeBonusCategoriesClicks(changeBonusCategoriesClicks)
                                showHaveCategoriesHint(getCurrentLevel()?.haveEnabledCategories ?: false)
                            }
                        } else {
                            changeCategoriesButton {
                                id(ID_CHANGE_CATEGORIES)
                                blockTitle(getCurrentLevel()?.blockTitle)
                            }
                        }
                    }
                }

                // Reached only when quest list or categories are missing, and a quest-list error
                // wins over a privilege error.
                questListError != null -> {
                    levelSlider {
                        id(ID_LEVEL_SLIDER)
                        errorMessage(questListError)
                    }
                }

                privilegeError != null -> {
                    levelSlider {
                        id(ID_LEVEL_SLIDER)
                        errorMessage(privilegeError)
                    }
                }

            }
    }

    /**
     * Also called by consumeCategories and consumeLevels; it does not request a build itself, so
     * callers rebuild afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onNullifyValues() {
        timber.log.Timber.tag("LevelsController").d("LevelsController.onNullifyValues()")
        clickedMonthItemIndex = null
        centeredItemIndex = null
    }

    /**
     * Logs after scheduling the build through Epoxy.
     */
    override fun requestModelBuild() {
        super.requestModelBuild()
        timber.log.Timber.tag("LevelsController").d("LevelsController.requestModelBuild()")
    }

    /**
     * True only when no levels, no bonusCategories and no quest list are present; categories and
     * errors are not checked.
     */
    fun isEmpty() = privilegeLevels.isEmpty() && bonusCategories == null && questList == null
}
