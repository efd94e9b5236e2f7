/*
 * Binds a Quest into one row: a checkbox drawable showing completion, the target text with
 * tappable links, an optional progress bar and an optional info icon. Link taps go to urlClicks,
 * and info taps send the quest's hint text to questInfoClicks, so the code that builds the models
 * owns both reactions. Each visual part is set or hidden on every bind because a recycled holder
 * keeps whatever the previous quest left.
 */
package app.quest.list

import android.text.method.LinkMovementMethod
import android.view.View

import app.support.setTextWithLinks

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.functions.Consumer

import ru.cynetro.syrovel.domain.entities.Quest
import ru.cynetro.syrovel.domain.entities.QuestProgressStateType
import ru.cynetro.syrovel.presentation.levels.questList.customViews.QuestProgressView

import ru.melrano.syrovel.R

@EpoxyModelClass(layout = R.layout.view_quest)
abstract class QuestModel : EpoxyModelWithHolder<QuestHolder>() {

    @EpoxyAttribute
    lateinit var quest: Quest

    @EpoxyAttribute
    lateinit var urlClicks: PublishRelay<String>

    @EpoxyAttribute
    lateinit var questInfoClicks: Consumer<String>

    override fun bind(holder: QuestHolder) {
        with(quest) {
            holder.checkBoxIsCompleted.buttonDrawable = holder.checkBoxIsCompleted.context.getDrawable(this.resolveQuestColor(holder.context))
            // The checkbox only displays state. It is made unclickable so a tap cannot flip it
            // away from isCompleted.
            holder.checkBoxIsCompleted.isClickable = false

            // LinkMovementMethod lets spans in the text receive taps; setTextWithLinks routes
            // those taps to urlClicks.
            holder.textViewQuestTarget.movementMethod = LinkMovementMethod.getInstance()
            holder.textViewQuestTarget.setTextWithLinks(target, urlClicks)

            val p = progressState

            // Progress is shown only for an unfinished quest that has a progress state. A
            // completed quest hides the progress view even when a state is present.
            if (p != null && !quest.isCompleted) {
                holder.questProgress.visibility = PROGRESS_VISIBILITY
                with(holder.questProgress) {
                    val c = this.context
                    val state = quest.progressState
                    if (state == null) {
                        visibility = View.GONE
                        return@with
                    } else {
                        visibility = PROGRESS_VISIBILITY
                    }
                    val questState: QuestProgressView.QuestProgressState
                    // Because this when is an expression, it must stay exhaustive, so a new state
                    // type fails to compile until it is handled here.
                    questState = when (state.type) {
                        // For a percentage, the maximum is fixed at 100 and the label reads
                        // progress out of 100. For example, progress 40 formats the string with 40
                        // and 100, and a completion value of 80 gets the extra text 80%.
                        QuestProgressStateType.percentage ->
                            QuestProgressView.QuestProgressState(
                                    state.progress,
                                    state.completionValue,
                                    100,
                                    c.getString(R.string.level_question_progress_percent, state.progress.toString(), "100"),
                                    state.showUncompleteText,
                                    state.completionValue.toString() + "%"
                            )
                        // For an amount, the completion value serves as the maximum and there is
                        // no extra text. For example, progress 3 with completionValue 10 gives a
                        // bar out of 10 labelled with 3 and 10.
                        QuestProgressStateType.amount ->
                            QuestProgressView.QuestProgressState(
                                    state.progress,
                                    state.completionValue,
                                    state.completionValue,
                                    c.getString(R.string.level_question_progress_amount, state.progress.toString(), state.completionValue.toString()),
                                    state.showUncompleteText,
                                    null
                            )
                    }
                    setState(questState)
                }
            } else {
                holder.questProgress.visibility = View.GONE
            }

            // The info icon needs non-empty hint text and is hidden for any target containing the
            // text 5000. The else branch clears the listener so that a recycled row cannot send an
            // earlier quest's hint.
            if (!hintText.isNullOrEmpty() && !this.target.contains("5000")) {
                holder.informer.setOnClickListener {
                    questInfoClicks.accept(this.hintText)
                }
                holder.informer.visibility = View.VISIBLE
            } else {
                holder.informer.setOnClickListener(null)
                holder.informer.visibility = View.GONE
            }

        }
    }

    companion object {

        /**
         * Visibility applied wherever the progress view is shown, both before and inside the state
         * check.
         */
        const val PROGRESS_VISIBILITY = View.VISIBLE
    }
}
