/*
 * Shows a FiltersBlock's display items as a RecyclerView list and toggles their selection on
 * click. Clicks on ordinary items reach onItemClick by adapter position, which updates the block
 * and notifies the selection listener. A click on the any-date placeholder goes to
 * onCustomDateClick instead. setFiltersBlock must run before any items appear, because the
 * lateinit block is read on every bind and click.
 */
package filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setDrawables
import app.ui.helpers.Optional
import app.ui.helpers.empty
import app.ui.helpers.of
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R

class FiltersAdapter(
    private val onSelectionChangedListener: Consumer<Unit>,
    private val onCustomDateClick: Consumer<Optional<DateRange>>
) :
    RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {

    private val onPositionClick = Consumer(::onItemClick)

    /**
     * Toggles the item at the clicked position: a selected item is removed, and any other item is
     * added under the block's own single or multiple selection rules.
     */
    private fun onItemClick(position: Int) {
        val filterItem = items[position]
        if (filtersBlock.isSelected(filterItem)) {
            filtersBlock.removeFilter(filterItem)
            // Removing a custom date range clears the block's range, so the list is rebuilt to
            // show the any-date placeholder in its place.
            if (filterItem is FilterItem.CustomDateFilter) {
                items = filtersBlock.displayItems
            }
        } else {
            filtersBlock.addFilter(filterItem)
        }
        onSelectionChangedListener.accept(Unit)
        // The whole list is redrawn because, in a single-selection block, adding one item can
        // unselect another.
        notifyDataSetChanged()
    }

    private lateinit var filtersBlock: FiltersBlock
    private var items: List<FilterItem> = emptyList()

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filterItem = items[position]
        holder.bind(filterItem, filtersBlock.isSelected(filterItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_single, parent, false),
            onPositionClick,
            onCustomDateClick
        )
    }

    fun setFiltersBlock(filtersBlock: FiltersBlock) {
        this.filtersBlock = filtersBlock
        items = this.filtersBlock.displayItems
        // Reading displayItems on a date block that has a range has just selected the custom item,
        // so the listener is told the selection changed.
        val hasCustomDate = items.any { it is FilterItem.CustomDateFilter }
        if (hasCustomDate) onSelectionChangedListener.accept(Unit)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FilterViewHolder(
        itemView: View,
        private val filterAdapterPosClick: Consumer<Int>,
        private val onCustomClick: Consumer<Optional<DateRange>>
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filtersItem: FilterItem, selected: Boolean) {
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewFilter).text = filtersItem.title
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewFilter).isSelected = selected
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewFilter)
                .setDrawables(top = filtersItem.icon)
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewFilter).setOnClickListener { view ->
                onFilterClicked(
                    filtersItem, this, view
                )
            }
        }

        private fun onFilterClicked(
            filtersItem: FilterItem,
            holder: FilterViewHolder,
            view: View
        ) {
            when (filtersItem) {
                is FilterItem.AnyDateFilter -> {
                    // AnyDateFilter's range is always null, so this sends an empty Optional.
                    holder.onCustomClick.accept(filtersItem.dateRange?.let { of(it) } ?: empty())
                }
                else -> {
                    holder.filterAdapterPosClick.accept(holder.adapterPosition)
                }
            }
        }
    }
}
