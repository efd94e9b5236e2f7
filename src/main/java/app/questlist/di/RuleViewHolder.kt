/*
 * Binds one personal rule row. It fills the description, conditions and percent text, hides the
 * empty parts, picks a rounded background by position and forwards clicks to the relay shared by
 * the adapter.
 */
package app.questlist.di

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.melrano.syrovel.R.id as ViewIds
import app.support.setPercentText

import com.jakewharton.rxrelay2.Relay

import ru.cynetro.syrovel.domain.entities.Rule
import ru.melrano.syrovel.R

class RuleViewHolder(itemView: View, private val ruleClickRelay: Relay<Rule>) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(rule: Rule, isFirstItem: Boolean, isLastItem: Boolean) {
        // The description text is set even when it is empty or null; only the conditions label
        // depends on it.
        itemView.findViewById<TextView>(R.id.textViewDescription).text = rule.description
        // The conditions label is shown only for a non-empty description. Otherwise it is hidden.
        if (!rule.description.isNullOrEmpty()) {
            itemView.findViewById<TextView>(ViewIds.conditionsValueLabel).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.conditionsValueLabel).text = rule.description
        } else {
            itemView.findViewById<TextView>(ViewIds.conditionsValueLabel).visibility = View.GONE
        }
        val percentView = itemView.findViewById<TextView>(R.id.textViewPercent)
        if (rule.percent.isNullOrBlank()) percentView.visibility = View.GONE
        else {
            percentView.visibility = View.VISIBLE
            // Reached only when percent is non-null and not blank.
            percentView.setPercentText(rule.percent)
        }

        // First is checked before last, so a list of one rule gets the top background; rows in
        // between get the plain one.
        itemView.setBackgroundResource(
            when {
                isFirstItem -> {
                    R.drawable.bg_context_menu_personal_top
                }

                isLastItem -> {
                    R.drawable.bg_context_menu_personal_bottom
                }

                else -> {
                    R.drawable.bg_context_menu_personal
                }
            }
        )
        // Set on every bind, so a recycled row reports the rule it currently shows.
        itemView.setOnClickListener {
            ruleClickRelay.accept(rule)
        }
    }
}
