/*
 * Binds one rule to a list row and reports taps on it through a relay supplied by the owner. The
 * description always fills one text view. A second copy of the description and the percent label
 * are hidden when their values are missing.
 */
package app.questlist.di

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.setPercentText
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.Rule
import ru.melrano.syrovel.R

class RuleViewHolder2(
    itemView: View,
    private val ruleClickRelay: Relay<Rule>
) : RecyclerView.ViewHolder(itemView) {

    fun bind(rule: Rule, isSelected: Boolean) {
        itemView.findViewById<TextView>(R.id.textViewDescription).text = rule.description
        // A null or empty description hides the second text view, while the first one is always
        // set.
        if (!rule.description.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.textViewRuleDescription).isVisible = true
            itemView.findViewById<TextView>(R.id.textViewRuleDescription).text = rule.description
        } else {
            itemView.findViewById<TextView>(R.id.textViewRuleDescription).isVisible = false
        }

        val percent = rule.percent
        val textViewPercent =  itemView.findViewById<TextView>(R.id.textViewPercent)
        when {
            // A blank value such as spaces also hides the label, which is a stricter test than the
            // one used for the description.
            percent.isNullOrBlank() -> textViewPercent.isGone = true
            else -> {
                textViewPercent.isGone = false
                textViewPercent.setPercentText(percent)
            }
        }

        // The listener is replaced on every bind, so a recycled row reports its current rule.
        itemView.setOnClickListener {
            ruleClickRelay.accept(rule)
        }
    }
}
