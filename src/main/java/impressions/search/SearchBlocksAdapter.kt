/*
 * Feeds the search results list, turning event blocks into rows of two view types: a full event
 * block, or an empty-result placeholder. setEventBlocks rebuilds the whole row list and redraws
 * it; the normal rows share this adapter's two relays, so eventsClickRelay and customActionClicks
 * emit taps from any row. The empty row's description visibility comes from showEmptyDescription,
 * which only setEventBlocks changes.
 */
package impressions.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.melrano.syrovel.R

class SearchBlocksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<SearchBlock> = listOf()

    val eventsClickRelay = PublishRelay.create<Event>().toSerialized()

    private val customActionClickRelay = PublishRelay.create<EventBlockHeaderButton>().toSerialized()

    /**
     * Header button clicks from every block, as the dashboard adapter's headerButtonClicks.
     */
    val customActionClicks: Observable<EventBlockHeaderButton> = customActionClickRelay

    /**
     * Set only when results are empty: true if a fallback block follows the placeholder, so the
     * description is shown; left unchanged when results exist.
     */
    private var showEmptyDescription = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_impressions_search_block, parent, false)
                SearchBlockViewHolder(view, eventsClickRelay, customActionClickRelay)
            }
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_impressions_search_empty_block, parent, false)
                // The flag is read here and on each bind, so setEventBlocks must update it before notifying
                // the change.
                EmptyBlockViewHolder(view, showEmptyDescription)
            }
            else -> throw IllegalStateException("This should not be called under any circumstances")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchBlockViewHolder -> {
                // The cast holds because getItemViewType returns the normal type only for
                // SearchBlock.Normal items.
                val data = items[position] as SearchBlock.Normal

                holder.bind(data)
            }
            is EmptyBlockViewHolder -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.textViewEmptyBlockDesc).isVisible = showEmptyDescription
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SearchBlock.Empty -> VIEW_TYPE_EMPTY
            is SearchBlock.Normal -> VIEW_TYPE_NORMAL
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Builds the rows: with events to show, one row per block and block is ignored; with none, a
     * placeholder row, then block as a normal row when it is not null. Example: an empty list and
     * a non-null block give [Empty, Normal(block)] with the description shown.
     */
    fun setEventBlocks(
        eventsToShow: List<Block.EventBlock>,
        block: Block.EventBlock?
    ) {
        val blocks: MutableList<SearchBlock> = mutableListOf()

        when {
            eventsToShow.isNotEmpty() -> {
                blocks.addAll(eventsToShow.map { SearchBlock.Normal(it) })
            }
            else -> {
                showEmptyDescription = block != null
                blocks.add(SearchBlock.Empty)
                if (block != null) {
                    blocks.add(SearchBlock.Normal(block))
                }
            }
        }

        items = blocks
        // Every row is rebound, which also reapplies showEmptyDescription to an existing empty
        // row.
        notifyDataSetChanged()
    }

    private companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
