/*
 * Lays out the quest list as an inner Epoxy list with two fixed sections: a description and the
 * current quests. Each bind rebuilds that inner list from this model's fields. The error,
 * milestones, month data, selected month index and click consumers pass down to the child models
 * unchanged.
 */
package app.quest.list

import app.levels.MonthListAdapter
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ExpectedLevel
import ru.cynetro.syrovel.domain.entities.Milestone
import ru.cynetro.syrovel.domain.entities.QuestLog

@EpoxyModelClass
abstract class QuestListModel : EpoxyModelWithHolder<QuestListHolder>() {

    var errorMessage: ErrorMessage? = null

    /**
     * Each lateinit property here must be set before bind, because reading an unset one throws.
     */
    lateinit var milestones: List<Milestone>

    var updateInfo: String? = null

    var currentMilestone: Milestone? = null

    var nextMilestone: Milestone? = null
    var currentMonthIndex: Int? = null

    lateinit var currentMonthItemChanges: Consumer<MonthListAdapter.WrapMonthItem>

    lateinit var expectedLevel: ExpectedLevel

    lateinit var urlClicks: PublishRelay<String>

    lateinit var questInfoClicks: Consumer<String>

    lateinit var seasonOfMonthData: List<QuestLog>

    override fun bind(holder: QuestListHolder) {
        with(holder) {
            // With nested scrolling off, the inner list does not scroll on its own inside its
            // parent.
            recyclerViewQuestList.setNestedScrollingEnabled(false)
            recyclerViewQuestList.withModels {
                add(QuestListDescriptionModel().apply {
                    // Constant ids keep both sections stable across rebuilds, so Epoxy can diff
                    // them instead of replacing them.
                    id("quest_list_description")
                    errorMessage(this@QuestListModel.errorMessage)
                    earnedLevelMilestone(this@QuestListModel.currentMilestone)
                    nextLevelMilestone(this@QuestListModel.nextMilestone)
                    // updateInfo goes to the description section as its current month text.
                    currentMonth(this@QuestListModel.updateInfo)
                    expectedLevel(this@QuestListModel.expectedLevel)
                    seasonOfMonthData(this@QuestListModel.seasonOfMonthData)
                    // Null here means no month was clicked, and the month list then falls back to
                    // the current month.
                    clickedMonthItemIndex(this@QuestListModel.currentMonthIndex)
                    currentMonthItemChanges(this@QuestListModel.currentMonthItemChanges)
                })
                add(QuestListCurrentQuestsModel().apply {
                    id("quest_list_current_quests")
                    milestones(this@QuestListModel.milestones)
                    urlClicks(this@QuestListModel.urlClicks)
                    questInfoClicks(this@QuestListModel.questInfoClicks)
                })
            }
        }
    }

    companion object
}
