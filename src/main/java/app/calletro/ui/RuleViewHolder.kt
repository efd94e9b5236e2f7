/*
 * Binds a non-personal rule row. The description is hidden when null or empty, the percent label
 * is hidden when blank, and the adapter decides the divider's visibility from the next rule.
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

class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Rule, needDivider: Boolean) {
        itemView.findViewById<TextView>(R.id.textViewDescription).text = item.description
        // Both branches set visibility. A recycled row that showed a description before is hidden
        // again when the new description is empty.
        if (!item.description.isNullOrEmpty()) {
            itemView.findViewById<TextView>(ViewIds.textViewDescription).isVisible = true
            itemView.findViewById<TextView>(ViewIds.textViewDescription).text = item.description
        } else {
            itemView.findViewById<TextView>(ViewIds.textViewDescription).isVisible = false
        }
        val percentTextView = itemView.findViewById<TextView>(R.id.textViewPercent)

        // Blank counts as missing. Null fails this check, so percent is a String below.
        if (item.percent.isNullOrBlank()) {
            percentTextView.isVisible = false
        } else {
            percentTextView.isVisible = true
            percentTextView.setPercentText(item.percent)
        }
        // The divider is set on every bind, so a recycled row never keeps the divider from its
        // earlier rule.
        itemView.findViewById<View>(R.id.divider).isVisible = needDivider
    }
}
