/*
 * Holds the title view and the nested quest list of a milestone row, plus the row's context, which
 * MilestoneModel needs to resolve the title color. Every field is assigned in bindView before any
 * bind.
 */
package app.quest.list

import android.content.Context
import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyRecyclerView

import ru.melrano.syrovel.R.id as ViewIds

class MilestoneHolder : EpoxyHolder() {

    lateinit var context: Context
    lateinit var textViewMilestoneTitle: TextView
    lateinit var recyclerViewMilestoneQuests: EpoxyRecyclerView

    override fun bindView(itemView: View) {
        context = itemView.context
        textViewMilestoneTitle = itemView.findViewById(ViewIds.textViewMilestoneTitle)
        recyclerViewMilestoneQuests = itemView.findViewById(ViewIds.recyclerViewMilestoneQuests)

    }
}
