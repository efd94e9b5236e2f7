/*
 * Shows impression blocks in a RecyclerView, picking one of four view holders for each block type
 * and passing shared click relays into every holder. Screens subscribe to the public relays, and
 * view holders push clicks into them. replaceBlocks swaps in the whole list, while updateBlock
 * swaps in one paged block. A paged holder's end-of-list signal comes back through
 * lastPageRequests and leaves as a pagedBlockClicks emission.
 */
package app.impressions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import impressions.blocks.BlockItem
import impressions.blocks.EventVenuesViewHolder
import impressions.blocks.EventsHorizontalViewHolder
import impressions.blocks.EventsVerticalViewHolder
import impressions.blocks.LoadingState
import impressions.blocks.PagedEventsViewHolder
import impressions.blocks.toBlockItem
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.melrano.syrovel.R

class ImpressionBlocksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The relays are serialized, so clicks accepted from any thread reach subscribers one at a
     * time; PublishRelay keeps no last value for late subscribers.
     */
    val headerButtonClicks: Relay<EventBlockHeaderButton> = PublishRelay.create<EventBlockHeaderButton>().toSerialized()

    val eventClicks: Relay<Event> = PublishRelay.create<Event>().toSerialized()

    val venueClicks: Relay<EventVenue> = PublishRelay.create<EventVenue>().toSerialized()

    val unitClicks: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()

    val pagedBlockClicks: Relay<Block.PagedBlock> = PublishRelay.create<Block.PagedBlock>().toSerialized()

    /**
     * Handed to PagedEventsViewHolder, which calls back with an adapter position that is turned
     * into a pagedBlockClicks emission.
     */
    private val lastPageRequests = Consumer(::onLastBlockRequested)

    /**
     * Each change assigns a new list rather than mutating the current one in place.
     */
    private var blocks: List<BlockItem> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes the view type from getItemViewType matches the item's class; a
        // mismatch throws ClassCastException.
        val block = blocks[position]
        when (holder) {
            is EventsHorizontalViewHolder -> holder.bind(block as BlockItem.EventsSliderItem)
            is EventsVerticalViewHolder -> holder.bind(block as BlockItem.EventsBlockItem)
            is EventVenuesViewHolder -> holder.bind(block as BlockItem.CinemaItem)
            is PagedEventsViewHolder -> holder.bind(block as BlockItem.PagedEventsItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type numbers must match what getItemType returns for each BlockItem; types 2 and 3
        // share one layout.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_impression_block, parent, false)
                EventsHorizontalViewHolder(view, eventClicks, headerButtonClicks)
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_cinema_block, parent, false)
                EventVenuesViewHolder(view, venueClicks, headerButtonClicks, unitClicks)
            }

            2 -> {
                val view = inflater.inflate(R.layout.item_regular_events_block, parent, false)
                EventsVerticalViewHolder(view, eventClicks, headerButtonClicks)
            }

            3 -> {
                val view = inflater.inflate(R.layout.item_regular_events_block, parent, false)
                PagedEventsViewHolder(view, eventClicks, lastPageRequests, headerButtonClicks)
            }

            else -> error("Message TBD")
        }
    }

    override fun getItemCount(): Int = blocks.size

    override fun getItemViewType(position: Int): Int = blocks[position].getItemType()

    /**
     * Every block starts as LoadingState.SUCCESS, and the whole list is redrawn.
     */
    fun replaceBlocks(items: List<Block>) {
        blocks = items.map { block -> block.toBlockItem(LoadingState.SUCCESS) }
        notifyDataSetChanged()
    }

    fun updateBlock(block: Block.PagedBlock, blockLoadingState: LoadingState) {
        val mutableBlocks = blocks.toMutableList()
        // Only the first paged item is replaced; if there is none, the new block is appended and
        // announced as inserted at the end.
        val blockIndex = mutableBlocks.indexOfFirst { it is BlockItem.PagedEventsItem }
        val newBlock = block.toBlockItem(blockLoadingState)
        if (blockIndex >= 0) {
            mutableBlocks[blockIndex] = newBlock
            blocks = mutableBlocks
            notifyItemChanged(blockIndex)
        } else {
            mutableBlocks.add(newBlock)
            blocks = mutableBlocks
            notifyItemInserted(mutableBlocks.lastIndex)
        }
    }

    private fun onLastBlockRequested(position: Int) {
        // The position must hold a PagedEventsItem, otherwise the cast throws.
        val item = blocks[position] as BlockItem.PagedEventsItem
        val block = item.pagedBlock
        pagedBlockClicks.accept(block)
    }
}
