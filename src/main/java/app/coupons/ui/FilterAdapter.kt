/*
 * Shows selectable search filters in a RecyclerView and keeps each filter's selection flag on the
 * filter objects themselves. Each bound holder gets the shared click subject and the toggle
 * lambda. Toggling flips isSelected and redraws all rows, and getSelectedFilters reads those flags
 * back.
 */
package app.coupons.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search
import ru.melrano.syrovel.R

class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    val filters = mutableListOf<Search.Filter>()

    private val filterClicks: PublishSubject<Unit> = PublishSubject.create()
    val clicks: Observable<Unit> = filterClicks

    fun updateFilters(newFilters: List<Search.Filter>) {
        // Merging through a set drops new filters equal to ones already shown, and toMutableSet
        // keeps insertion order, so existing filters stay first.
        val currentFilterSet = filters.toMutableSet()
        currentFilterSet.addAll(newFilters.toMutableList())
        val updatedFilters = currentFilterSet.toList()
        filters.clear()
        filters.addAll(updatedFilters)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(
            item = filters[position],
            filterClicks = filterClicks,
            doOnClick = onFilterClick,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder = FilterViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_common_filter, parent, false)
    )

    fun getSelectedFilters(): List<Search.Filter> = filters.filter { it.isSelected }

    fun resetFilters() {
        filters.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * Flips the clicked filter's flag in place, so getSelectedFilters sees the change with no
     * other bookkeeping.
     */
    private val onFilterClick: (Search.Filter) -> Unit = { filter ->
        filter.isSelected = !filter.isSelected
        notifyDataSetChanged()
    }
}
