/*
 * Shows one row per Rules entry with its title, hides the divider under the last row, and emits
 * the tapped Rules through itemSubject.
 */
package ui.partnerrules

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.Rules
import ru.melrano.syrovel.R

class PartnerRulesAdapter : ItemListAdapter<Rules, PartnerRulesAdapter.RulesViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_partner_and_offer_rules

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RulesViewHolder = RulesViewHolder(inflateItem(parent))

    inner class RulesViewHolder(view: View) : ItemViewHolder<Rules>(view) {
        override fun bind(item: Rules, position: Int, lastIndex: Int) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_description).text = item.title
            // The divider shows when position differs from lastIndex, so a single-row list shows
            // no divider.
            itemView.findViewById<AppCompatImageView>(R.id.divider).visibility =
                if (lastIndex == position) View.GONE else View.VISIBLE
            // The listener is set again on each bind, so it always emits the item bound most
            // recently.
            itemView.setOnClickListener { itemSubject.accept(item) }
        }
    }
}
