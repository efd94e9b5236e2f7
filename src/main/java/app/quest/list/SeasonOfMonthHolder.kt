/*
 * Looks up the season-of-month item's views once per holder. It also gives the month list a
 * decoration with a transparent background and the season header layout.
 */
package app.quest.list

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.PromoAdapter
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class SeasonOfMonthHolder : EpoxyHolder() {

    lateinit var viewError: View
    lateinit var viewContent: View
    lateinit var textViewExpectedLevelDescription: TextView
    lateinit var textViewUpgradeLevelsUpdateEveryTenDays: TextView
    lateinit var recyclerViewSeasonOfMonth: RecyclerView
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        // Assigned first, because context2 reads itemView while the decoration below is built.
        this.itemView = itemView
        with(itemView) {
            viewError = findViewById(R.id.viewError)
            viewContent = findViewById(R.id.viewContent)
            textViewExpectedLevelDescription = findViewById(R.id.textViewExpectedLevelDescription)
            textViewUpgradeLevelsUpdateEveryTenDays = findViewById(R.id.textViewUpgradeLevelsUpdateEveryTenDays)
            recyclerViewSeasonOfMonth = findViewById<RecyclerView>(R.id.recyclerViewSeasonOfMonth).apply {
                addItemDecoration(
                    PromoAdapter(context2).apply {
                        setBackgroundColor(android.R.color.transparent)
                        setHeaderLayout(R.layout.item_list_levels_header_season)
                    }
                )
            }
        }
    }

    /**
     * Returns the bound item view's context, so it works only after bindView has set itemView.
     */
    val context2: Context get() = itemView.context
}
