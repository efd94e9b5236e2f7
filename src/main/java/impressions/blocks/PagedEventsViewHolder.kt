/*
 * Shows a paged events block: a header, a vertical list of the events loaded so far, a load-more
 * button and a progress bar. Pressing the button reports this holder's adapter position to
 * onLoadMoreAdapterPosRequested. bind chooses, from hasMore and loadingState, whether the button
 * or the progress bar is visible. The controls change only when a new PagedEventsItem is bound.
 */
package impressions.blocks

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import impressions2.ImpressionsAdapter
import impressions2.Orientation
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.presentation.views.ImpressionBlockHeaderView

class PagedEventsViewHolder(itemView: View,
                            eventsClickRelay: Relay<Event>,
                            onLoadMoreAdapterPosRequested: Consumer<Int>,
                            customActionButtonClick: Relay<EventBlockHeaderButton>)
    : RecyclerView.ViewHolder(itemView) {

    private val eventsAdapter = ImpressionsAdapter(eventsClickRelay, Orientation.VERTICAL)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(itemView.context)
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = eventsAdapter
        itemView.findViewById<MaterialButton>(ViewIds.buttonLoadMore).setOnClickListener {
            // Sends this holder's adapter position so the receiver knows which block to page,
            // unless it is NO_POSITION (-1) while the holder has no settled position.
            if (adapterPosition != RecyclerView.NO_POSITION) onLoadMoreAdapterPosRequested.accept(adapterPosition)
        }
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).clickPublishRelay = customActionButtonClick
    }

    fun bind(block: BlockItem.PagedEventsItem) {
        itemView.findViewById<ImpressionBlockHeaderView>(ViewIds.blockHeader).updateHeader(block.pagedBlock.header)
        eventsAdapter.setEvents(block.pagedBlock.events)

        // The button shows only when more events exist and no load is running, e.g. hasMore with
        // SUCCESS or FAILURE; during LOADING it is gone, so no second request can come from it.
        itemView.findViewById<MaterialButton>(ViewIds.buttonLoadMore).visibility =
            if (block.hasMore && block.loadingState.isFinished())
                View.VISIBLE
            else
                View.GONE

        // The progress bar shows exactly while loading, so it and the button are never visible
        // together.
        itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
            if (block.loadingState.isLoading())
                View.VISIBLE
            else
                View.GONE
    }


}
