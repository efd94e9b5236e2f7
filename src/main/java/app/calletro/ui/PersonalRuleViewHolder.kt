/*
 * Binds a personal rule row: its description, a percent label that is hidden when blank, and a
 * background chosen by where the row sits in the list. The adapter passes isFisrt and isLast, so
 * the top and bottom rows get their own drawables.
 */
package app.calletro.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setPercentText
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rule
import ru.melrano.syrovel.R

class PersonalRuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Rule, isFisrt: Boolean, isLast: Boolean) {
        itemView.findViewById<TextView>(R.id.textViewDescription).text = item.description
        if (!item.description.isNullOrEmpty()) {
            itemView.findViewById<TextView>(ViewIds.textViewDescription).isVisible = true
            itemView.findViewById<TextView>(ViewIds.textViewDescription).text = item.description
        }
        val percentTextView = itemView.findViewById<TextView>(R.id.textViewPercent)

        // Blank counts as missing. Null fails this check, so percent is a String below.
        if (item.percent.isNullOrBlank()) {
            percentTextView.isVisible = false
        } else {
            percentTextView.isVisible = true
            percentTextView.setPercentText(item.percent)
        }
        // First is checked before last. A rule at position 0 in a one-item list therefore gets the
        // top background, even though it is also the last row.
        val backgroundResourceId = when {
            isFisrt -> R.drawable.bg_context_menu_personal_top
            isLast -> R.drawable.bg_context_menu_personal_bottom
            else -> R.drawable.bg_context_menu_personal
        }
        itemView.setBackgroundResource(backgroundResourceId)
    }
}
