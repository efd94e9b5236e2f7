/*
 * Binds one venue row: a title with an optional coloured distance, the address, the logo, subway
 * stations with line-colour marks, and a nested list of seance sections. The holder keeps the
 * venue from the last bind, so seance taps from the section list, which carry only the seance, are
 * paired with it before they reach the consumer passed in. The nested SectionAdapter and its
 * spacing decoration are set up once in init. Every bind replaces their content and hides each
 * view whose data is missing.
 */
package app.di.events

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.SimpleListAdapter
import app.di.cinemas.CircleImageSpan
import app.di.cinemas.createStationMark
import ru.melrano.syrovel.R.id as ViewIds
import app.ui.helpers.SpacingItemDecoration2
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.Coordinates
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance
import ru.cynetro.syrovel.domain.entities.detailed_events.distanceTo
import ru.melrano.syrovel.R
import app.support.loadImage
import app.support.parseColor

class VenueViewHolder(parent: ViewGroup,
                      seanceClick: Consumer<Pair<EventVenue, EventVenueSeance>>)
    : SimpleListAdapter.ItemViewHolder<EventSectionsVenueItem>(parent, R.layout.item_event_venues) {

    /**
     * Set at the start of bind; until then the handler below drops seance taps.
     */
    private var venue: EventVenue? = null
    private val seanceClickHandler = Consumer<EventVenueSeance> {
        venue?.let { venue: EventVenue ->
            seanceClick.accept(venue to it)
        }
    }

    private val seanceAdapter = SectionAdapter(seanceClickHandler)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewSections).apply {
            adapter = seanceAdapter
            // Added once here, since adding it in bind would stack another decoration on each
            // rebind.
            addItemDecoration(SpacingItemDecoration2(context, R.dimen.indent_large, 0))
        }
    }

    fun bind(item: EventSectionsVenueItem, coordinates: Coordinates?) {
        // Stored in the field for the click handler; the local below shadows it with the same
        // non-null value.
        venue = item.venue
        val venue = item.venue
        val sections = item.sections

        // The distance is shown only when both the user's coordinates and the venue's address are
        // known; otherwise the title is plain.
        if (coordinates == null || venue.address == null) {
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text =
                    venue.title
        } else {
            val distance = coordinates.distanceTo(venue.address!!.coordinates)
            // Values of 1000 or more use the kilometre string, so 2500 becomes 2.5, while 850 goes
            // to the metre string unchanged.
            val text = if (distance >= 1000) {
                itemView.resources.getString(R.string.cinemas_item_distance_kilometers, distance / 1000.0)
            } else {
                itemView.resources.getString(R.string.cinemas_item_distance_meters, distance)
            }
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewTitle).run {
                // Only the distance part carries the colour span; the title and the bullet keep
                // the default text colour.
                this.text =SpannableStringBuilder().
                    append("${venue.title} • ").
                    append(text,
                        ForegroundColorSpan(
                            itemView.resources.getColor(R.color.shamrock)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        itemView.findViewById<AppCompatTextView>(ViewIds.textViewAddress).run {
            val address = venue.address?.address
            text = address
            isGone = address.isNullOrEmpty()
        }

        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewLogo).run {
            loadImage(venue.icon)
            isGone = venue.icon.isNullOrEmpty()
        }

        itemView.findViewById<AppCompatTextView>(ViewIds.textViewMetro).run {
            val sb = SpannableStringBuilder()

            // Each line colour of a station is shown as a coloured mark before the station name
            venue.address?.subway?.map { station ->
                station.name to station.colors
            }?.forEach { pair ->
                val name = pair.first
                pair.second.forEach { color ->
                    val drawable = itemView.context.createStationMark(color.parseColor())
                    // A colour for which createStationMark returns null adds neither a mark nor a
                    // space.
                    drawable?.let {
                        val span = CircleImageSpan(it)
                        val start = sb.length
                        // The colour text itself is appended and then covered by the image span,
                        // so the mark takes the place of those characters; a 7-character colour
                        // text gives the span range start to start+7.
                        sb.append(color)
                        sb.setSpan(span, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        sb.append(" ")
                    }
                }
                // Three spaces separate a station's name from the next station's marks.
                sb.append("$name   ")
            }

            text = sb
            // Visibility follows the subway list rather than the built text, so stations whose
            // marks could not be drawn still show their names.
            isGone = venue.address?.subway.isNullOrEmpty()
        }
        // Replacing the sections resets the nested list for the recycled row.
        seanceAdapter.items = sections
    }
}
