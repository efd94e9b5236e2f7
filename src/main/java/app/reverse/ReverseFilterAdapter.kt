/*
 * Shows a list of filters, preceded by a synthetic all-offers entry, and reports taps through an
 * Rx stream. setItems always puts a placeholder filter at index 0 before the given filters, so
 * three filters yield four rows. Selection is tracked by adapter position. Each row marks its text
 * view selected when its position equals selectedPosition. A tap on an unselected row emits the
 * filter, moves selectedPosition and rebinds all rows.
 */
package app.reverse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseFilter
import ru.melrano.syrovel.R

class ReverseFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    private val filters = mutableListOf<ReverseFilter>()
    /**
     * Starts at NO_POSITION. The first setItems call moves it to 0, the all-offers entry.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    private val selectionSubject: Relay<ReverseFilter> = PublishRelay.create<ReverseFilter>().toSerialized()
    val selectionStream: Observable<ReverseFilter> get() = selectionSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_reverse_filter, parent, false)

        return FilterViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(filters[position])
    }

    fun setItems(list: List<ReverseFilter>) {
        filters.clear()
        filters.add(ReverseFilter("", ""))
        filters.addAll(list)

        // Only the first call picks a default. Later calls keep the stored position, so the same
        // index stays highlighted after the list is replaced.
        if (selectedPosition == RecyclerView.NO_POSITION && filters.isNotEmpty()) {
            selectedPosition = 0
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: ReverseFilter) = with(itemView) {
            // The placeholder added by setItems is recognised by its id and shows the shared
            // all-offers string instead of a title.
            if (item.id == "") {
                findViewById<TextView>(ViewIds.tv_achievements).text = this.resources.getString(R.string.filter_all_offers)
            } else {
                findViewById<TextView>(ViewIds.tv_achievements).text = item.title
            }

            findViewById<TextView>(ViewIds.tv_achievements).isSelected = selectedPosition == adapterPosition

            setOnClickListener { onFilterClick(item, it) }
        }

        private fun onFilterClick(item: ReverseFilter, view: View) {
            // Reads the selected state the row got at its last bind, so tapping the highlighted
            // row emits nothing and changes nothing.
            if (!itemView.findViewById<TextView>(ViewIds.tv_achievements).isSelected) {
                selectionSubject.accept(item)
                selectedPosition = adapterPosition
                notifyDataSetChanged()
            }
        }
    }
}
