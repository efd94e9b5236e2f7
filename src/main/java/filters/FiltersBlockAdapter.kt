/*
 * Adapter showing one row per filter block and publishing the current block list through blocks
 * whenever it is replaced, cleared or an option inside a row changes. One selection listener and
 * one customDateRelay are shared by every view holder, so changes from any row end up in the same
 * two streams.
 */
package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R

class FiltersBlockAdapter : RecyclerView.Adapter<FiltersBlockViewHolder>() {

    /**
     * Serialized publish relay: accept may be called from any thread, and subscribers get only
     * lists emitted after they subscribe.
     */
    private val blocksRelay: Relay<List<FiltersBlock>> = PublishRelay.create<List<FiltersBlock>>().toSerialized()
    public val blocks: Observable<List<FiltersBlock>>
        get() = blocksRelay

    /**
     * Ignores its Unit value and republishes the current list.
     */
    private val selectionChangedListener = Consumer<Unit> {
        notifySelectionChanged(it)
    }

    public val customDateRelay: Relay<Optional<DateRange>> = PublishRelay.create<Optional<DateRange>>().toSerialized()

    private var filters: List<FiltersBlock> = emptyList()

    private fun notifySelectionChanged(unit: Unit) {
        blocksRelay.accept(filters)
    }

    /**
     * Returns the adapter's own list, not a copy, so a later clearSelection also changes what
     * callers already hold.
     */
    fun getSelectedFilters(): List<FiltersBlock> = filters

    fun setSelectedFilters(filters: List<FiltersBlock>) {
        this.filters = filters
        blocksRelay.accept(this.filters)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        // Clears each block in place, so the list reference stays the same before it is re-emitted
        // and every row is rebound.
        filters.forEach { it.clearFilters() }
        blocksRelay.accept(filters)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersBlockViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_impressions_filter_block, parent, false)
        return FiltersBlockViewHolder(view, selectionChangedListener, customDateRelay)
    }

    override fun onBindViewHolder(holder: FiltersBlockViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    override fun getItemCount(): Int {
        return filters.size
    }
}
