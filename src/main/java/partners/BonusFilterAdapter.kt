/*
 * Feeds a single-choice list of bonus filters. Clicks travel from each FilterViewHolder into
 * filterClickSubject, which is exposed as filterClicks and emits the filter value. Selection is
 * kept in each item's mutable isSelected flag, not in the adapter.
 */
package partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.BonusesRulesFilter
import ru.melrano.syrovel.R

internal class BonusFilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * Items are held by reference, so the isSelected flags are shared with whoever passed the
     * list.
     */
    private var items: List<BonusesRulesFilter> = listOf()

    private val filterClickSubject = PublishSubject.create<Int>()
    val filterClicks: Observable<Int> = filterClickSubject

    fun setItems(newItems: List<BonusesRulesFilter>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * Returns the filterValue of the first selected item, or null when nothing is selected or the
     * list is empty.
     */
    fun getSelectedValue() = items.find { it.isSelected }?.filterValue

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // The click callback clears every flag before setting the clicked one, which keeps at most
        // one item selected. The full redraw then rebinds every row with its new state.
        holder.bind(
            items[position],
            filterClickSubject,
            { filter ->
                items.forEach { it.isSelected = false }
                filter.isSelected = true
                notifyDataSetChanged()
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_partner_deteils, parent, false)
        return FilterViewHolder(view)
    }
}
