/*
 * Lists Filter items that the user selects by tapping. A tap flips the item's isSelected, redraws
 * every row and then emits on clicks. Subscribers that read selectedItems therefore see the new
 * state.
 */
package giftCertificates.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.melrano.syrovel.R

class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    val items = mutableListOf<Filter>()

    /**
     * Recomputed from items on every read, in list order.
     */
    val selectedItems: List<Filter> get() = items.filter { it.isSelected }

    private val filterClicks: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits only after onFilterClick has run, because the holder's map calls it before forwarding.
     */
    val clicks: Observable<Unit> =
        filterClicks

    /**
     * Changes the Filter in place and redraws every row, since no position is known here.
     */
    private val onFilterClick: (Filter) -> Unit = { item ->
        item.isSelected = !item.isSelected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_common_filter, parent, false)
        return FilterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(items[position], filterClicks, onFilterClick)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Emits nothing on clicks.
     */
    fun clearSelection() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * Duplicates are judged by Filter equality, and an equal incoming item leaves the existing
     * one, with its selection, in place.
     */
    fun setItems(newItems: List<Filter>) {
        // Existing items keep their place; new ones are appended without duplicates
        val items = this.items
            .toMutableSet()
            .apply { addAll(newItems.toMutableList()) }
            .toList()

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
