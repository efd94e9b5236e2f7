/*
 * Holds a row that contains a nested two-column grid of events. The grid is backed by a
 * SliderAdapter, and clicks on events are passed to the consumer given to the holder. The grid is
 * set up once, when the holder is created, and bind only swaps the list of events.
 */
package impressions2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decorations.GridSpacingItemDecoration
import app.support.screenWidthPx
import kotlin.math.roundToInt
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.melrano.syrovel.R.id as ViewIds

class EventGridHolder(itemView: View, eventClickConsumer: Consumer<Event>) :
        RecyclerView.ViewHolder(itemView) {

    private val eventAdapter = SliderAdapter(eventClickConsumer)

    private val layoutManager = GridLayoutManager(itemView.context, 2)

    /**
     * Spacing is a share of the screen width; for example, 1080 px gives 0.044444446 × 1080 ≈ 48
     * px.
     */
    private val spacingPx = (0.044444446f * screenWidthPx).roundToInt()
    /**
     * The column count of 2 matches the count used by the grid layout manager.
     */
    private val spacingDecoration = GridSpacingItemDecoration(2, spacingPx, true)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewEvents).apply {
            this.layoutManager = this@EventGridHolder.layoutManager
            adapter = this@EventGridHolder.eventAdapter
            addItemDecoration(spacingDecoration)
        }
    }

    /**
     * Passes the new list straight to the nested adapter.
     */
    fun bind(events: List<Event>) =
            eventAdapter.setEvents(events)
}
