/*
 * Fills an inner Epoxy list with one QuestListMilestoneModel per milestone, in list order. Every
 * row gets the same URL relay and quest-info consumer, so a click from any row reaches one shared
 * handler. An empty milestones list leaves the inner list without rows.
 */
package app.quest.list

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Milestone

@EpoxyModelClass
abstract class CurrentMilestonesModel : EpoxyModelWithHolder<CurrentMilestonesHolder>() {

    lateinit var milestones: List<Milestone>

    lateinit var urlClicks: PublishRelay<String>

    lateinit var questInfoClicks: Consumer<String>

    override fun bind(holder: CurrentMilestonesHolder) {
        with(holder) {
            recyclerViewCurrentMilestones.setNestedScrollingEnabled(false)
            recyclerViewCurrentMilestones.withModels {
                milestones.forEach { milestone ->
                    add(QuestListMilestoneModel().apply {
                        // Epoxy diffs rows by this id, which comes from the milestone's level
                        // name.
                        id(milestone.levelName)
                        milestone(milestone)
                        urlClicks(this@CurrentMilestonesModel.urlClicks)
                        questInfoClicks(this@CurrentMilestonesModel.questInfoClicks)
                    })
                }
            }
        }
    }
}
