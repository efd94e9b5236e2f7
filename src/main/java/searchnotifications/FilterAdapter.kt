/*
 * Shows a list of Search.Filter rows with single selection and emits clicked filters on
 * filterClicks. A click runs selectFilterListener, which clears every isSelected flag, marks the
 * clicked filter and rebinds all rows, and then the same filter goes into the shared relay.
 * submitFilters merges incoming filters into the current list rather than replacing it.
 */
package searchnotifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Search
import ru.melrano.syrovel.R

class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {
    companion object {
        private const val ITEM_LAYOUT_ID = R.layout.item_filter_es
        private const val ITEM_LAYOUT_NOTIFICATIONS_ID = R.layout.item_filter_with_stroke_grey_light_es
    }

    val items: MutableList<Search.Filter> = mutableListOf()
    /**
     * Picks the row layout in onCreateViewHolder. It stays true, so rows use the stroke layout.
     */
    private var useStrokeLayout = true

    private val filterClicksRelay = PublishSubject.create<Search.Filter>()
    val filterClicks: Observable<Search.Filter> = filterClicksRelay

    override fun getItemCount(): Int = items.size

    private val selectFilterListener: (Search.Filter) -> Unit = { item ->
        items.forEach { it.isSelected = false }
        item.isSelected = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return if(useStrokeLayout) {
            FilterViewHolder(LayoutInflater.from(parent.context).inflate(
                ITEM_LAYOUT_NOTIFICATIONS_ID, parent, false))
        } else {
            FilterViewHolder(LayoutInflater.from(parent.context).inflate(ITEM_LAYOUT_ID, parent, false))
        }

    }

    override fun onBindViewHolder(viewHolder: FilterViewHolder, position: Int) {
        viewHolder.bind(items[position], filterClicksRelay, selectFilterListener)
    }

    fun submitFilters(newItems: List<Search.Filter>) {
        val items = newItems.toMutableList()

        // "all" is selected only when no other filter is selected
        items.firstOrNull {
            it.id == "all"
        }?.apply {
            // This checks the current list, not the incoming one. For example, if "news" is
            // already selected, the incoming "all" is marked unselected whatever flags the new
            // filters carry.
            isSelected = !this@FilterAdapter.items.any { it.isSelected && it.id != "all" }
        }

        // Current items come first, followed by incoming ones not equal to any of them.
        // Search.Filter's equals decides which ones count as duplicates.
        val newFilters = this.items.toMutableSet().apply {
            addAll(items)
        }.toList()

        this.items.clear()
        this.items.addAll(newFilters)
        notifyDataSetChanged()
    }

}
