/*
 * Shows a list of advantage items, and AdvantageViewHolder binds each one to an inflated item
 * layout. setItems copies the given items into the adapter's own ArrayList, so later changes to
 * the caller's list do not reach the rows.
 */
package offers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.domain.entities.ecoSystem.Advantages
import ru.melrano.syrovel.R

class AdvantageAdapter: RecyclerView.Adapter<AdvantageViewHolder>()  {

    private val items = ArrayList<Advantages.AdvantageItem>()

    override fun onBindViewHolder(holder: AdvantageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvantageViewHolder {
        return AdvantageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_offer_advantage_item_es, parent, false)
        )
    }

    override fun getItemCount() = items.size

    /**
     * An empty list clears every row, and notifyDataSetChanged rebinds all visible rows instead of
     * animating single changes.
     */
    fun setItems(newItems: List<Advantages.AdvantageItem>) {
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }
}
