/*
 * Lists search filters as selectable chips with only one selected at a time. Each holder gets the
 * shared click subject and onFilterSelected. A click clears every flag, sets the clicked one and
 * redraws all rows, and outside code observes the clicks through filterClickEvents. updateFilters
 * merges incoming filters into the current list.
 */
package listings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search
import ru.melrano.syrovel.R
import subjects.ClickSubject

class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    val items = mutableListOf<Search.Filter>()

    /**
     * Chooses between two row layouts; while true, the stroke layout is used.
     */
    private var useStrokeStyle = true

    private val filterClicks: ClickSubject<Search.Filter> = ClickSubject.create()
    /**
     * This is exposed as Observable, so outside code can only subscribe and cannot emit.
     */
    val filterClickEvents: Observable<Search.Filter> = filterClicks

    /**
     * Mutates isSelected on the filter objects themselves, so the state lives in the items and not
     * in the adapter.
     */
    private val onFilterSelected: (Search.Filter) -> Unit = { filter ->
        items.forEach { it.isSelected = false }
        filter.isSelected = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (useStrokeStyle) R.layout.item_filter_with_stroke_grey_light
                else R.layout.item_filter,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(items[position], filterClicks, onFilterSelected)
    }

    override fun getItemCount(): Int = items.size

    fun updateFilters(newFilters: List<Search.Filter>) {
        val updated = newFilters.toMutableList()
        // "all" is selected only while no other filter is selected
        updated.find { it.id == "all" }?.let { allFilter ->
            allFilter.isSelected = !items.any { it.isSelected && it.id != "all" }
        }
        // Merge the new filters into the current ones without duplicates
        val merged = items.toMutableSet()
        // A LinkedHashSet keeps current filters first and appends new ones. Equality comes from
        // Search.Filter, so for example [A, B] plus [B, C] gives [A, B, C].
        merged.addAll(updated)
        val mergedList = merged.toList()
        items.clear()
        items.addAll(mergedList)
        notifyDataSetChanged()
    }

    companion object
}
