/*
 * Binds one Milestone: its level name as a colored title and its quests as a nested Epoxy list.
 * The click relays passed in as attributes are handed unchanged to every quest model. As a result,
 * taps from any quest in any milestone reach the same consumers, and the code that builds these
 * models decides what happens on a tap.
 */
package app.quest.list

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.functions.Consumer

import app.support.setTextColorRes

import ru.cynetro.syrovel.domain.entities.Milestone

import ru.melrano.syrovel.R

@EpoxyModelClass(layout = R.layout.view_milestone)
abstract class MilestoneModel : EpoxyModelWithHolder<MilestoneHolder>() {

    @EpoxyAttribute
    lateinit var milestone: Milestone

    @EpoxyAttribute
    lateinit var urlClicks: PublishRelay<String>

    @EpoxyAttribute
    lateinit var questInfoClicks: Consumer<String>

    override fun bind(holder: MilestoneHolder) {
        with(holder) {
            textViewMilestoneTitle.text = milestone.levelName
            textViewMilestoneTitle.setTextColorRes(milestone.resolveMilestoneColor(context))

            // Turned off so the inner list does not take part in nested scrolling with the list
            // that contains this row.
            recyclerViewMilestoneQuests.isNestedScrollingEnabled = false
            recyclerViewMilestoneQuests.setItemSpacingRes(R.dimen.quests_item_spacing)
            // withModels rebuilds the quest list on every bind. Each quest's target text and its
            // position together form its model id, so quests with the same target get distinct ids.
            recyclerViewMilestoneQuests.withModels {
                // An empty quests list yields an empty nested list. Models are added in list
                // order, so the index used in each id matches the quest's position.
                for ((index, quest) in milestone.quests.withIndex()) {
                    val questModel = QuestListQuestModel()
                    questModel.id(quest.target, index.toLong())
                    questModel.quest(quest)
                    questModel.urlClicks(urlClicks)
                    questModel.questInfoClicks(questInfoClicks)
                    add(questModel)
                }
            }
        }
    }
}
