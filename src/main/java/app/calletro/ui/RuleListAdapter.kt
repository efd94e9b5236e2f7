/*
 * Lists rules in a RecyclerView with two kinds of row. Personal rules use PersonalRuleViewHolder
 * with backgrounds that depend on position, and all other rules use RuleViewHolder with an
 * optional divider. getItemViewType picks the kind from isPersonal, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder passes the position flags. setRules replaces all the
 * data.
 */
package app.calletro.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rule
import ru.melrano.syrovel.R

class RuleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Personal rows are view type 0 and other rows are type 1. Any type other than
     * personalViewType is built as a RuleViewHolder.
     */
    private var personalViewType: Int = 0
    private val normalViewType: Int = 1

    private val items: MutableList<Rule> = mutableListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is PersonalRuleViewHolder) {
            // First and last are measured over the whole list, not only over personal rules. A
            // personal rule with normal rules on both sides gets the plain background.
            val isFirst = position == 0
            val isLast = position == items.size - 1
            holder.bind(item, isFirst, isLast)
        } else if (holder is RuleViewHolder) {
            // The divider is shown only between two consecutive non-personal rules
            val nextIsNotPersonal = items.getOrNull(position + 1)?.let { !it.isPersonal } ?: false
            holder.bind(item, !item.isPersonal && nextIsNotPersonal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            personalViewType -> {
                val view = inflater.inflate(R.layout.item_partner_bonus_rules_menu_personal_es, parent, false)
                PersonalRuleViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_partner_bonus_rules_menu_es, parent, false)
                RuleViewHolder(view)
            }
        }
    }

    fun setRules(newItems: List<Rule>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isPersonal) personalViewType else normalViewType
    }
}
