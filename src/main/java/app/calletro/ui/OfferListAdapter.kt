/*
 * Lists offers in a RecyclerView and picks a full or a mini layout for each position. Every row
 * sends its offer id through the shared clickSubject when tapped. setItems replaces the data and
 * redraws all rows.
 */
package app.calletro.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import subjects.ClickSubject
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.melrano.syrovel.R

class OfferListAdapter : RecyclerView.Adapter<OfferViewHolder>() {

    private val items: MutableList<Offer> = mutableListOf()

    val clickSubject = ClickSubject.create<Long>()

    override fun getItemViewType(position: Int): Int {
        // Type 0, the full layout, goes to the first item, to a lone item, and to the last item
        // when the count is even. All other items get type 1. With 4 items the types are 0,1,1,0.
        // With 5 items they are 0,1,1,1,1.
        return if (position == 0 || itemCount == 1 || (position == itemCount - 1 && itemCount % 2 == 0)) 0 else 1
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(items[position], clickSubject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val service = if (viewType == 0) R.layout.item_partner_expanded_offer_es else R.layout.item_partner_expanded_offer_mini_es
        val view = LayoutInflater.from(parent.context).inflate(service, parent, false)
        return OfferViewHolder(view)
    }

    fun setItems(newItems: List<Offer>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
