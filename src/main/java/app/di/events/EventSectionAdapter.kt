/*
 * Lists the events of one section, building each row with EventSectionViewHolder. Clicks from
 * every row go into two relays owned by the adapter: one carries a tapped seance paired with its
 * event, the other a tapped event preview. Callers subscribe through the getters, and all rows
 * push into those same two relay instances.
 */
package app.di.events

import android.view.ViewGroup

import app.analytics3.SimpleListAdapter
import app.analytics3.SimpleListAdapter.ItemViewHolder

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance

class EventSectionAdapter : SimpleListAdapter<EventSectionEventItem>() {

    /**
     * Serialized so that accept calls from different rows cannot interleave. One instance is
     * shared by every view holder this adapter creates.
     */
    private val seanceClickRelay = PublishRelay.create<Pair<Event, EventVenueSeance>>().toSerialized()
    private val previewClickRelay = PublishRelay.create<Event>().toSerialized()

    fun getSeanceClickRelay(): Relay<Pair<Event, EventVenueSeance>> = seanceClickRelay

    fun getPreviewClickRelay(): Relay<Event> = previewClickRelay

    /**
     * Sorting runs on every assignment, so callers may pass items in any order. sortedBy is
     * stable, so events with equal titles keep their incoming order.
     */
    override var items: List<EventSectionEventItem>
        get() = super.items
        set(value) {
            // Events are shown ordered by title
            super.items = value.sortedBy { it.event.title }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<EventSectionEventItem> =
        EventSectionViewHolder(parent, seanceClickRelay, previewClickRelay)
}
