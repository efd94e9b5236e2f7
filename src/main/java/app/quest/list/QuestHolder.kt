/*
 * Caches the views of one quest row: the completion checkbox, the target text, the progress view
 * and the info icon, plus the row context used to resolve the checkbox drawable. Epoxy calls
 * bindView when the holder is created, so QuestModel can rely on every field being set.
 */
package app.quest.list

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.airbnb.epoxy.EpoxyHolder

import ru.cynetro.syrovel.presentation.levels.questList.customViews.QuestProgressView

import ru.melrano.syrovel.R.id as ViewIds

class QuestHolder : EpoxyHolder() {

    lateinit var context: Context
    lateinit var checkBoxIsCompleted: CheckBox
    lateinit var textViewQuestTarget: TextView
    lateinit var questProgress: QuestProgressView
    lateinit var informer: AppCompatImageView

    override fun bindView(itemView: View) {
        context = itemView.context
        checkBoxIsCompleted = itemView.findViewById(ViewIds.checkBoxIsCompleted)
        textViewQuestTarget = itemView.findViewById(ViewIds.textViewQuestTarget)
        // The progress view's layout id is progress, not questProgress.
        questProgress = itemView.findViewById(ViewIds.progress)
        informer = itemView.findViewById(ViewIds.informer)
    }
}
