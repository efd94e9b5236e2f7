/*
 * Holds the current-milestones item's inner Epoxy list, looked up once when the holder binds its
 * view.
 */
package app.quest.list

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.melrano.syrovel.R

class CurrentMilestonesHolder : EpoxyHolder() {

    lateinit var recyclerViewCurrentMilestones: EpoxyRecyclerView

    override fun bindView(itemView: View) {
        with(itemView) {
            recyclerViewCurrentMilestones = findViewById(R.id.recyclerViewCurrentMilestones)
        }
    }
}
