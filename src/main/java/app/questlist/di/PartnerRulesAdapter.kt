/*
 * Shows a list of bonus rules in two row layouts, picked per item by Rule.isPersonal. Row clicks
 * from every holder go into one serialized relay that callers read through getRuleClicks. setRules
 * replaces the whole list and redraws it.
 */
package app.questlist.di

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import ru.cynetro.syrovel.domain.entities.Rule
import ru.melrano.syrovel.R

class PartnerRulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val personalViewType = 0
    private val defaultViewType = 1
    /**
     * Serialized, so accepts from any thread are delivered one at a time; the same instance is
     * handed to every holder.
     */
    private val ruleClickRelay: Relay<Rule> = PublishRelay.create<Rule>().toSerialized()
    private val rules = mutableListOf<Rule>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == personalViewType) {
            RuleViewHolder(inflater.inflate(R.layout.item_partner_bonus_rules_menu_personal, parent, false), ruleClickRelay)
        } else {
            RuleViewHolder2(inflater.inflate(R.layout.item_partner_bonus_rules_menu, parent, false), ruleClickRelay)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val rule = rules[position]
        return if (rule.isPersonal) personalViewType else defaultViewType
    }

    fun getRuleClicks() = ruleClickRelay;

    fun setRules(newItems: List<Rule>) {
        rules.clear()
        rules.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Personal rows get first and last flags from their position in the whole list. Default rows
     * get a flag that is true only when both this rule and the next are non-personal. For
     * [personal, default, default], position 1 gets true and position 2 gets false, since a
     * missing next rule does not compare equal to false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rule = rules[position]
        if (holder is RuleViewHolder) {
            holder.bind(rule, position == 0, position == rules.size - 1)
        }
        if (holder is RuleViewHolder2) {
            val nextRule = rules.getOrNull(position + 1)
            holder.bind(rule, !rule.isPersonal && nextRule?.isPersonal == false)
        }
    }

    override fun getItemCount(): Int {
        return rules.size
    }
}
