/*
 * Binds one event row: its title, description, optional price, preview image and a nested list of
 * seances shown through SectionAdapter. The holder keeps the most recently bound event in a
 * mutable field. Both click paths, tapping the whole row and tapping a seance in the nested list,
 * therefore report the event currently shown. They do not report the event from the row the holder
 * first displayed. A seance reaches this holder as a bare EventVenueSeance and is paired with that
 * event before it goes to the adapter-wide consumer.
 */
package app.di.events

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.analytics3.SimpleListAdapter.ItemViewHolder
import app.support.fromHtml
import app.support.loadImage
import app.ui.helpers.SpacingItemDecoration2
import io.reactivex.functions.Consumer

import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class EventSectionViewHolder(
    parent: ViewGroup,
    seanceClick: Consumer<Pair<Event, EventVenueSeance>>,
    private val previewClickRelay: Consumer<Event>
) : ItemViewHolder<EventSectionEventItem>(parent, R.layout.item_event_seance) {

    /**
     * Null until the first bind. Clicks arriving before then are dropped by the let calls that
     * read it.
     */
    private var event: Event? = null

    /**
     * Turns each seance from the nested adapter into an (event, seance) pair. Nothing is emitted
     * while no event is bound.
     */
    private val seanceRelay = Consumer<EventVenueSeance> {
        event?.let { eventItem -> seanceClick.accept(eventItem to it) }
    }

    private var seanceAdapter = SectionAdapter(seanceRelay)

    /**
     * The nested list, its decoration and the row click listener are set up once per holder rather
     * than per bind, because holders are reused across rows.
     */
    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerViewSeances).apply {
            adapter = seanceAdapter

            addItemDecoration(SpacingItemDecoration2(context, R.dimen.indent_large, 0))
        }

        itemView.setOnClickListener {
            event?.let { previewClickRelay.accept(it) }
        }
    }

    override fun bind(item: EventSectionEventItem) {
        event = item.event
        val sections = item.sections

        itemView.findViewById<AppCompatTextView>(R.id.textViewTitle).text = item.event.title.fromHtml()
        itemView.findViewById<AppCompatTextView>(R.id.textViewDescription).text = item.event.description.fromHtml()

        // A null price hides the price view. The else branch has to reset visibility, since a
        // reused holder may still show the previous row's price.
        item.event.price?.let {
            itemView.findViewById<PriceView>(R.id.priceView).apply {
                showPrice(item.event.pricePrefix, it)
                visibility = View.VISIBLE
            }
        } ?: run { itemView.findViewById<View>(R.id.priceView).visibility = View.GONE }

        itemView.findViewById<ImageView>(R.id.imageViewPreview).loadImage(
            link = item.event.previewImage,
            errorRes = R.drawable.bg_common_picture_placeholder,
            placeholderRes = R.drawable.bg_common_picture_placeholder
        )

        // Replacing the items of this holder's own nested adapter swaps in the seances of the
        // newly bound event.
        seanceAdapter.items = sections
    }
}
