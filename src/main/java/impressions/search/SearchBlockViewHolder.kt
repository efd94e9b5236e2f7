/*
 * Shows one event block as a header view above a vertical nested list of its events. The init
 * block wires the inner RecyclerView and hands both click relays down, so event taps and header
 * button taps from every row reach the relays the adapter passed in; bind then only swaps the
 * events and the header for the block at hand.
 */
package impressions.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import impressions2.ImpressionsAdapter
import impressions2.Orientation
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.presentation.views.ImpressionBlockHeaderView

class SearchBlockViewHolder(
    itemView: View,
    eventsClickRelay: Relay<Event>,
    customActionButtonClick: Relay<EventBlockHeaderButton>
) :
    RecyclerView.ViewHolder(itemView) {

    private val eventsAdapter: ImpressionsAdapter = ImpressionsAdapter(
        eventsClickRelay,
        Orientation.VERTICAL
    )

    fun bind(data: SearchBlock.Normal) {
        eventsAdapter.setEvents(data.block.events)
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.impressionBlockHeader).updateHeader(data.block.header)
    }

    init {
        // With no item animator, event changes made by bind are applied without animation.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewBlockEvents).itemAnimator = null
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewBlockEvents).layoutManager = LinearLayoutManager(itemView.context)
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewBlockEvents).adapter = eventsAdapter
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.impressionBlockHeader).clickPublishRelay = customActionButtonClick
    }
}
