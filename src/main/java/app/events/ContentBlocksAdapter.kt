/*
 * Renders a detail screen's list of content blocks in a RecyclerView, picking one view holder
 * class per block subtype and exposing user taps as relays. getItemViewType maps each block
 * subtype to a private integer. onCreateViewHolder maps that integer back to a layout and a
 * holder, and onBindViewHolder hands the block at that position to the holder. Holders that report
 * taps get one of the public relays when they are created, so subscribers listen to the adapter
 * rather than to single rows. setBlocks replaces the whole list, and updateBlock swaps one entry
 * by blockId.
 */
package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.GiftPartner
import ru.melrano.syrovel.R
import venue.DescriptionViewHolder
import venue.DetailedEventViewHolder
import venue.GiftAmountViewHolder
import venue.GiftPartnerViewHolder
import venue.PropertiesViewHolder
import venue.RecommendationsViewHolder
import venue.TicketViewHolder
import venue.VenueBlockViewHolder

class ContentBlocksAdapter : RecyclerView.Adapter<DetailedEventViewHolder>() {
    /**
     * Each relay is serialized, so accept calls made from several threads reach subscribers one at
     * a time. A PublishRelay only emits to current subscribers, so taps made before anyone
     * subscribes are lost.
     */
    val eventClicks: Relay<Event> = PublishRelay.create<Event>().toSerialized()
    val venueClicks: Relay<EventVenue> = PublishRelay.create<EventVenue>().toSerialized()
    val videoClicks: Relay<String> = PublishRelay.create<String>().toSerialized()
    /**
     * Both gift-amount relays carry the whole block, so the subscriber reads the block's current
     * state together with the tap.
     */
    val giftAmountClicks: Relay<DetailedEventBlock.GiftAmountBlock> =
        PublishRelay.create<DetailedEventBlock.GiftAmountBlock>().toSerialized()
    val giftAmountVariantClicks: Relay<DetailedEventBlock.GiftAmountBlock> =
        PublishRelay.create<DetailedEventBlock.GiftAmountBlock>().toSerialized()
    val partnerClicks: Relay<GiftPartner> = PublishRelay.create<GiftPartner>().toSerialized()

    /**
     * Starts empty, so getItemCount returns 0 and no row binds until setBlocks is called.
     */
    private var blocks: List<DetailedEventBlock> = emptyList()

    /**
     * RecyclerView only asks for positions below getItemCount, which is blocks.size, so the index
     * stays in range.
     */
    override fun onBindViewHolder(holder: DetailedEventViewHolder, position: Int) =
        holder.bind(blocks[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedEventViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each branch must match a constant returned by getItemViewType. A new block subtype needs
        // a constant, a branch here and a branch there, or creating its row throws the exception
        // below.
        return when (viewType) {
            BLOCK_TICKETS_VIEW_TYPE -> TicketViewHolder(
                inflater.inflate(
                    R.layout.item_tickets_block,
                    parent,
                    false
                ), videoClicks
            )
            BLOCK_VENUE_VIEW_TYPE -> VenueBlockViewHolder(
                inflater.inflate(
                    R.layout.item_venue_block,
                    parent,
                    false
                ), venueClicks
            )
            // The description and property holders get no relay, so taps in those rows are never
            // reported through this adapter.
            BLOCK_DESCRIPTION_VIEW_TYPE -> DescriptionViewHolder(
                inflater.inflate(
                    R.layout.item_description_block,
                    parent,
                    false
                )
            )
            BLOCK_PROPERTY_VIEW_TYPE -> PropertiesViewHolder(
                inflater.inflate(
                    R.layout.item_property_block,
                    parent,
                    false
                )
            )
            BLOCK_RECOMMENDED_VIEW_TYPE -> RecommendationsViewHolder(
                inflater.inflate(
                    R.layout.item_recommended_block,
                    parent,
                    false
                ),
                eventClicks
            )
            BLOCK_GIFT_AMOUNT_TYPE -> GiftAmountViewHolder(
                inflater.inflate(
                    R.layout.item_certificates_amount,
                    parent,
                    false
                ),
                giftAmountClicks,
                giftAmountVariantClicks
            )
            BLOCK_GIFT_PARTNER_TYPE -> GiftPartnerViewHolder(
                inflater.inflate(
                    R.layout.item_partner_plate,
                    parent,
                    false
                ),
                partnerClicks
            )
            else -> throw IllegalArgumentException("Can\'t find ViewHolder for this viewType")
        }
    }

    override fun getItemCount() = blocks.size

    override fun getItemViewType(position: Int): Int {
        val block = blocks[position]
        // This when is an expression with no else branch, so it compiles only while every
        // DetailedEventBlock subtype is listed.
        return when (block) {
            is DetailedEventBlock.TicketBlock -> BLOCK_TICKETS_VIEW_TYPE
            is DetailedEventBlock.VenueBlock -> BLOCK_VENUE_VIEW_TYPE
            is DetailedEventBlock.DescriptionBlock -> BLOCK_DESCRIPTION_VIEW_TYPE
            is DetailedEventBlock.PropertiesBlock -> BLOCK_PROPERTY_VIEW_TYPE
            is DetailedEventBlock.RecommendationsBlock -> BLOCK_RECOMMENDED_VIEW_TYPE
            is DetailedEventBlock.GiftAmountBlock -> BLOCK_GIFT_AMOUNT_TYPE
            is DetailedEventBlock.GiftPartnershipBlock -> BLOCK_GIFT_PARTNER_TYPE
        }
    }

    /**
     * Stores the given list reference without copying it and redraws every row. If a caller later
     * changes a mutable list it passed here, the adapter's data changes with no notification.
     */
    fun setBlocks(blocks: List<DetailedEventBlock>) {
        this.blocks = blocks
        notifyDataSetChanged()
    }

    /**
     * Works on a copy, so the list currently shown is not mutated. For ids [a, b, c] and an update
     * carrying b, index is 1, the copy becomes [a, b', c], and setBlocks redraws all rows. Only
     * the first matching id is replaced. If no id matches, indexOfFirst returns -1 and nothing
     * changes.
     */
    fun updateBlock(updatedBlock: DetailedEventBlock) {
        val oldBlocks = blocks.toMutableList()
        val index = oldBlocks.indexOfFirst { it.blockId == updatedBlock.blockId }
        if (index > -1) {
            oldBlocks[index] = updatedBlock
            setBlocks(oldBlocks)
        }
    }

    companion object {
        /**
         * These values are only compared inside this adapter, so any distinct integers work.
         */
        private const val BLOCK_TICKETS_VIEW_TYPE = 0
        private const val BLOCK_VENUE_VIEW_TYPE = 1
        private const val BLOCK_DESCRIPTION_VIEW_TYPE = 2
        private const val BLOCK_PROPERTY_VIEW_TYPE = 3
        private const val BLOCK_RECOMMENDED_VIEW_TYPE = 4
        private const val BLOCK_GIFT_AMOUNT_TYPE = 5
        private const val BLOCK_GIFT_PARTNER_TYPE = 6
    }
}
