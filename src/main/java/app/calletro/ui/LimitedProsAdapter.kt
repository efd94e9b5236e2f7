/*
 * Shows Limited.ProsItem rows in a RecyclerView, one LimitedProsViewHolder per item. setItems
 * replaces the whole list and redraws every row.
 */
package app.calletro.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.domain.entities.ecoSystem.Limited
import ru.melrano.syrovel.R

class LimitedProsAdapter : RecyclerView.Adapter<LimitedProsViewHolder>() {
    private val items: MutableList<Limited.ProsItem> = mutableListOf()

    override fun onBindViewHolder(holder: LimitedProsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitedProsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_offer_limited_pros_es, parent, false)
        return LimitedProsViewHolder(view)
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems is called again.
     */
    fun setItems(newItems: List<Limited.ProsItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
