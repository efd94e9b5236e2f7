/*
 * Shows an events block as a header over a vertical list of events, with no paging. The
 * constructor wires the list, adapter and header relay once; bind refreshes the header and events.
 */
package impressions.blocks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import impressions2.ImpressionsAdapter
import impressions2.Orientation
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.presentation.views.ImpressionBlockHeaderView

class EventsVerticalViewHolder(itemView: View,
                               eventsClickRelay: Relay<Event>,
                               customActionButtonClick: Relay<EventBlockHeaderButton>)
    : RecyclerView.ViewHolder(itemView) {

    private val eventsAdapter = ImpressionsAdapter(eventsClickRelay, Orientation.VERTICAL)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null
        // A LinearLayoutManager given only a context lays items out vertically.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(itemView.context)
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = eventsAdapter
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).clickPublishRelay = customActionButtonClick
    }

    fun bind(block: BlockItem.EventsBlockItem) {
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).updateHeader(block.eventBlock.header)
        eventsAdapter.setEvents(block.eventBlock.events)

        // This block never pages, so the layout's load-more button is hidden on every bind;
        // nothing in this holder shows it again.
        itemView.findViewById<MaterialButton>(ViewIds.buttonLoadMore).visibility = View.GONE
    }


}
