/*
 * Venue list adapter that keeps its items sorted by distance from the user when userCoordinates is
 * set, and by venue title otherwise. Setting userCoordinates reassigns items to themselves, which
 * resorts the list for the new position. Each row's VenueViewHolder is bound with both the item
 * and the current coordinates. Every seance tap in any row is emitted as a (venue, seance) pair on
 * venueSeanceClicks.
 */
package app.di.events

import android.view.ViewGroup
import app.analytics3.SimpleListAdapter
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.Coordinates
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance
import ru.cynetro.syrovel.domain.entities.detailed_events.distanceTo
import ru.cynetro.syrovel.domain.entities.detailed_events.orZeroZero

class VenueAdapter : SimpleListAdapter<EventSectionsVenueItem>() {

    /**
     * Serialized, so emissions from any thread are delivered one at a time; a PublishRelay reaches
     * only subscribers present at the moment of a tap.
     */
    val venueSeanceClicks: Relay<Pair<EventVenue, EventVenueSeance>>
            = PublishRelay.create<Pair<EventVenue, EventVenueSeance>>().toSerialized()

    var userCoordinates: Coordinates? = null
        set(value) {
            field = value
            items = items
        }

    // Sorted by distance to the user when it is known, otherwise by title
    override var items: List<EventSectionsVenueItem>
        get() = super.items
        set(value) {
            super.items = if (userCoordinates != null) {
                // A venue with no address or coordinates is measured against whatever orZeroZero
                // supplies, so it still gets a place in the order.
                value.sortedWith(Comparator { e1, e2 ->
                    userCoordinates!!.distanceTo(e1.venue.address?.coordinates.orZeroZero())
                        .compareTo(userCoordinates!!.distanceTo(e2.venue.address?.coordinates.orZeroZero()))
                })
            } else {
                value.sortedWith(TitleComparator())
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): ItemViewHolder<EventSectionsVenueItem> =
            VenueViewHolder(parent, venueSeanceClicks)

    /**
     * The cast holds because onCreateViewHolder only creates VenueViewHolder; the coordinates are
     * passed so the row can show a distance.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<EventSectionsVenueItem>, position: Int) {
        (holder as VenueViewHolder).bind(items[position], userCoordinates)
    }

    class TitleComparator : Comparator<EventSectionsVenueItem> {
        override fun compare(e1: EventSectionsVenueItem, e2: EventSectionsVenueItem): Int =
            compareValues(e1.venue.title ?: "", e2.venue.title ?: "")
    }
}
