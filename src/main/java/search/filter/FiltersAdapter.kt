/*
 * RecyclerView adapter over a mutable list of Search.Filter. submitFilters merges incoming filters
 * with the current ones. A click, via each holder, makes the clicked filter the only selected one
 * and then emits it on filterClicks. filterClicks is a read-only view of the PublishSubject the
 * holders feed.
 */
package search.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.mainBlocks.FiltersForYou
import ru.melrano.syrovel.R

class FiltersAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    val items: MutableList<Search.Filter> = mutableListOf()
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    var useStrokeLayout: Boolean = true
    private val filterSubject = PublishSubject.create<Search.Filter>()
    val filterClicks: Observable<Search.Filter> = filterSubject

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(items[position], filterSubject, onFilterClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = if (useStrokeLayout) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_with_stroke, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        }
        return FilterViewHolder(view)
    }

    fun submitFilters(newItems: List<Search.Filter>) {
        // ищем «ALL» среди новых фильтров
        val newList = newItems.toMutableList()
        val allItem = newList.firstOrNull { item -> item.id == FiltersForYou.ALL.backendId }

        // «ALL» выделен, только если не выделен ни один другой фильтр
        allItem?.apply {
            // Computed from the current items before the merge. If filter 5 is selected, ALL stays
            // unselected; if items is empty, none() is true and ALL is selected.
            isSelected = items.none { item ->
                item.isSelected && item.id != FiltersForYou.ALL.backendId
            }
        }

        // объединяем с текущими без повторов
        val new = items.toMutableSet()
        new.addAll(newList)

        items.clear()
        items.addAll(new.toList())
        notifyDataSetChanged()
    }

    /**
     * Single selection: every item is cleared, then the clicked one is marked and the whole list
     * is rebound.
     */
    private val onFilterClicked: (Search.Filter) -> Unit = {
        items.forEach { item ->
            item.isSelected = false
        }
        it.isSelected = true
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
