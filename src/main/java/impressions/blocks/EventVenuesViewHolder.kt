/*
 * Shows a cinema block as a horizontal venue grid three cells tall, with a header, a show-on-map
 * button and a page indicator. The constructor wires the grid, adapter, decoration and click
 * relays once per holder. bind pushes a CinemaItem's header, page count and venues. A scroll
 * listener moves the indicator to the page of the first visible venue.
 */
package impressions.blocks

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import impressions2.CinemaAdapter
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.presentation.impressions_native.blocks.SimpleRecyclerViewSnapIndicator
import ru.cynetro.syrovel.presentation.views.ImpressionBlockHeaderView
import kotlin.math.ceil

class EventVenuesViewHolder(itemView: View,
                            eventVenueClickRelay: Relay<EventVenue>,
                            customActionButtonClick: Relay<EventBlockHeaderButton>,
                            showOnMapClick: Relay<Unit>)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Span 3 with horizontal orientation fills each column top to bottom, so positions 0 to 2 form
     * the first column; the decoration and the page maths rely on this.
     */
    private val layoutManager = GridLayoutManager(itemView.context, 3, LinearLayoutManager.HORIZONTAL, false)
    private val venuesAdapter = CinemaAdapter(eventVenueClickRelay)
    private val venueDecoration = EventVenuesItemDecoration(itemView.resources)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = venuesAdapter
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(venueDecoration)
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).clickPublishRelay = customActionButtonClick
        itemView.findViewById<MaterialButton>(ViewIds.buttonShowOnMap).setOnClickListener { showOnMapClick.accept(Unit) }

        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // If no item is fully visible this returns -1, so the first partly visible item is
                // used instead.
                var position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position == -1) {
                    position = layoutManager.findFirstVisibleItemPosition()
                }
                // shift past the first two items, three items per page
                val currentItemPos = ceil((position - 2) / 3f).toInt()
                itemView.findViewById<SimpleRecyclerViewSnapIndicator>(ViewIds.snapIndicator).setIndicator(currentItemPos)
            }
        })
    }

    fun bind(block: BlockItem.CinemaItem) {
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).updateHeader(block.cinemaBlock.header)
        // The count is the number of columns, rounded up: 7 venues give ceil(7/3f) = 3.
        itemView.findViewById<SimpleRecyclerViewSnapIndicator>(ViewIds.snapIndicator).setIndicatorCount(ceil(block.cinemaBlock.eventVenues.size / 3f).toInt())
        venuesAdapter.setVenues(block.cinemaBlock.eventVenues)
    }
}
