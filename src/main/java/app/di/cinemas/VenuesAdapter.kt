/*
 * A venue list adapter that sorts by distance from `coordinates` when they are set, and by title
 * otherwise. Assigning `coordinates` re-sorts the current rows. Each row shows the title, the
 * address, a distance in metres or kilometres, and metro stations, each preceded by one coloured
 * circle per line colour. Row clicks are published on `clickRelay`.
 */
package app.di.cinemas

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import app.support.parseColor
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.Coordinates
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.distanceTo
import ru.cynetro.syrovel.domain.entities.detailed_events.orZeroZero
import ru.melrano.syrovel.R

class VenuesAdapter : SimpleListAdapter<EventVenue>() {
    val clickRelay: Relay<EventVenue> get() = venueClicks

    /**
     * Serialized so that calls to `accept` coming from different threads reach subscribers one at
     * a time.
     */
    private val venueClicks: Relay<EventVenue> = PublishRelay.create<EventVenue>().toSerialized()

    var coordinates = null as Coordinates?
        set(value) {
            field = value
            // Self-assignment re-runs the sorting setter, so existing rows follow the new ordering
            // rule.
            items = items
        }

    override var items: List<EventVenue>
        get() = super.items
        set(value) {
            super.items = if (coordinates != null) {
                // Venues with no address or coordinates are measured against the `orZeroZero`
                // fallback. `sortedWith` is stable, so equal distances keep their input order.
                value.sortedWith(Comparator { o1, o2 ->
                    compareValues(
                        coordinates!!.distanceTo(o1.address?.coordinates.orZeroZero()),
                        coordinates!!.distanceTo(o2.address?.coordinates.orZeroZero())
                    )
                })
            } else {
                value.sortedWith(TITLE_COMPARATOR)
            }
        }

    /**
     * Null titles compare as empty strings, so they sort first.
     */
    object TITLE_COMPARATOR : Comparator<EventVenue> {
        override fun compare(v1: EventVenue, v2: EventVenue): Int =
            compareValues(v1.title.orEmpty(), v2.title.orEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VenueViewHolder(parent, clickRelay)

    override fun onBindViewHolder(holder: SimpleListAdapter.ItemViewHolder<EventVenue>, position: Int) {
        (holder as VenueViewHolder).bind(items[position], coordinates)
    }

    class VenueViewHolder(
        parent: ViewGroup,
        private val cinemaClickRelay: Relay<EventVenue>
    ) : SimpleListAdapter.ItemViewHolder<EventVenue>(parent, R.layout.item_venue) {
        fun bind(item: EventVenue, coords: Coordinates?) {
            // The listener is set again on every bind, so a recycled row reports its current
            // venue.
            itemView.setOnClickListener { onItemClick(this, item, it) }
            item.let {
                itemView.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text = it.title
                itemView.findViewById<AppCompatTextView>(ViewIds.textViewAddress).apply {
                    text = it.address?.address

                    // The address line is hidden when the venue has no address.
                    isVisible = it.address != null
                }
                itemView.findViewById<AppCompatTextView>(ViewIds.textViewDistance).apply {
                    // The distance is shown only when both the user's coordinates and the venue's
                    // address exist.
                    isVisible = coords != null && it.address != null

                    if ((it.address != null) and (coords != null)) {
                        val distance =
                            coords!!.distanceTo(it.address?.coordinates!!)

                        // Example: a distance of 1500 passes 1.5 to the kilometre string, while
                        // 800 uses the metre string.
                        text = if (distance >= 1000) {
                            itemView.context.getString(
                                R.string.cinemas_item_distance_kilometers,
                                distance / 1000.0
                            )
                        } else {
                            itemView.context.getString(
                                R.string.cinemas_item_distance_meters,
                                distance
                            )
                        }
                    }
                }
            }

            val builder = SpannableStringBuilder()

            // Each station gets a coloured mark per line colour, followed by its name
            item
                .address?.subway
                ?.map { it.name.replace(" ", "\u00A0") to it.colors }
                ?.map { (station, colors) ->
                    for (color in colors) {
                        // The colour text is appended and covered by the circle span, so the
                        // circle is drawn in place of that text. If no mark can be built, that
                        // colour is skipped.
                        itemView.context.createStationMark(color.parseColor())?.let { mark ->
                            val span = CircleImageSpan(mark)
                            val start = builder.length
                            builder.append(color)
                            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            builder.append(" ")
                        }
                    }
                    // Three spaces separate each station from the next one's marks, and the
                    // non-breaking spaces inside the name keep it on one line.
                    builder.append("$station   ")
                }

            // An empty builder clears the text of rows with no subway data.
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewSubway).text = builder
        }

        private fun onItemClick(holder: VenueViewHolder, item: EventVenue, view: View) {
            holder.cinemaClickRelay.accept(item)
        }
    }
}
