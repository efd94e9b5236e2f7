/*
 * Shows selectable filters, allows one selection at a time and reports each click as a stream. A
 * tap first runs onFilterClicked, which clears every flag, marks the tapped filter and redraws.
 * Only then is the filter pushed into clickSubject, so subscribers to clicks already see the new
 * selection.
 */
package search.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search.Filter
import ru.melrano.syrovel.R

class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    private val clickSubject: PublishSubject<Filter> = PublishSubject.create()
    val clicks: Observable<Filter> = clickSubject
    val items = mutableListOf<Filter>()
    /**
     * This is read only when holders are created, so setStrokeLayout affects only rows inflated
     * afterwards.
     */
    private var useStrokeLayout = true

    private val onFilterClicked: (Filter) -> Unit = {
        items.forEach { filter -> filter.isSelected = false }
        it.isSelected = true
        notifyDataSetChanged()
    }

    /**
     * This throws NoSuchElementException when no filter is selected.
     */
    fun indexOfSelected(): Int = items.indexOf(items.first { it.isSelected })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(items[position], clickSubject, onFilterClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = if (useStrokeLayout)
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_filter_with_stroke_grey_light,
                parent, false
            )
        else
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        return FilterViewHolder(view)
    }

    fun selectTab(tabId: String) {
        items.forEach { it.isSelected = false }
        // This throws when no filter has tabId, and by then every flag is already cleared.
        items.first { it.id == tabId }.isSelected = true
        notifyDataSetChanged()
    }

    fun setItems(newItems: List<Filter>) {
        val listInsert = newItems.toMutableList()
        // The incoming "all" filter is selected only if no other current filter is selected.
        listInsert.firstOrNull { it.id == "all" }
            ?.let { filter -> filter.isSelected = items.none { it.isSelected && it.id != "all" } }
        // The set keeps insertion order, so current items keep their place and flags, and incoming
        // items that equal an existing one are dropped.
        val merged = items.toMutableSet()
        merged.addAll(listInsert)
        val newList = merged.toList()
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    fun setStrokeLayout(useStrokeLayout: Boolean) {
        this.useStrokeLayout = useStrokeLayout
    }

    companion object
}
