/*
 * Shows partner filters as a toggleable list. Each row click flips the item's isSelected flag,
 * redraws the list and emits a Unit on clickEvents, so outside code learns that the selection
 * changed. The selection is kept in the filter objects themselves, so getSelectedItems and
 * clearSelection read and reset the same instances that setItems stored.
 */
package lanbeza.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.melrano.syrovel.R

class LanbeZaFilterAdapter : RecyclerView.Adapter<LanbeZaFilterViewHolder>() {

    val items: MutableList<LanbeZaPartnersFilter> = mutableListOf()
    private val clicks: PublishSubject<Unit> = PublishSubject.create<Unit>()

    val clickEvents: Observable<Unit> = clicks

    private val onItemClick : (LanbeZaPartnersFilter) -> Unit = { item ->
        item.isSelected = !item.isSelected
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanbeZaFilterViewHolder {
        return LanbeZaFilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lanbeza_filter, parent, false))
    }

    override fun onBindViewHolder(holder: LanbeZaFilterViewHolder, position: Int) {
        holder.bind(items[position], clicks, onItemClick)
    }

    fun setItems(newItems: List<LanbeZaPartnersFilter>) {
        // Merge without duplicates, keeping existing items first
        val added = newItems.toMutableList()
        // toMutableSet keeps insertion order, so current items stay in place and new items equal
        // to none already held are appended; for example [A, B] merged with [B, C] gives [A, B,
        // C].
        val merged = items.toMutableSet()
        merged.addAll(added)
        val result = merged.toList()
        items.clear()
        items.addAll(result)
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<LanbeZaPartnersFilter> {
        return items.filter { it.isSelected }
    }

    fun clearSelection() {
        items.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

}
