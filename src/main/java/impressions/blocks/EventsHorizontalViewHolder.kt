/*
 * Shows an events slider block as a header over a horizontal list of events. The constructor
 * attaches the adapter, layout, spacing and the header's click relay once per holder. bind only
 * updates the header and hands the events to the adapter, so a recycled holder keeps its wiring.
 */
package impressions.blocks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import impressions2.ImpressionsAdapter
import impressions2.Orientation
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.presentation.views.ImpressionBlockHeaderView
import ru.melrano.syrovel.R

class EventsHorizontalViewHolder(itemView: View,
                                 eventsClickRelay: Relay<Event>,
                                 customActionButtonClick: Relay<EventBlockHeaderButton>)
    : RecyclerView.ViewHolder(itemView) {

    private val eventsAdapter = ImpressionsAdapter(eventsClickRelay, Orientation.HORIZONTAL)
    /**
     * Every item gets a small right gap and the last gets the normal indent, so the list ends with
     * a wider margin.
     */
    private val spacingDecoration = LastItemSpacingDecoration(
        itemView.resources.getDimensionPixelOffset(R.dimen.indent_small),
        itemView.resources.getDimensionPixelOffset(R.dimen.indent_normal)
    )

    init {
        // With no item animator, changes to the inner list appear without animation.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = eventsAdapter
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(spacingDecoration)
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).clickPublishRelay = customActionButtonClick
    }

    fun bind(block: BlockItem.EventsSliderItem) {
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).updateHeader(block.eventBlock.header)
        eventsAdapter.setEvents(block.eventBlock.events)
    }


}
