/*
 * Shows event venues as fixed-width cards and passes the venue of a tapped card to the relay it
 * was given. setVenues replaces the whole list and redraws every item. Each view holder turns a
 * click into its adapter position, and the adapter's consumer looks that position up in the
 * current venues before passing the venue on.
 */
package impressions2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.support.fromHtml
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.melrano.syrovel.R
import ru.melrano.syrovel.R.id as ViewIds

class CinemaAdapter(
    eventVenueClickRelay: Relay<EventVenue>
) : RecyclerView.Adapter<CinemaAdapter.CinemaViewHolder>() {

    private companion object {
        /**
         * Read once from the system resources, when the companion is first used, so later changes
         * to the screen width are not picked up.
         */
        private val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        // Cards take a fixed share of the screen width
        private val cardWidth = (0.73055553f * screenWidth).toInt()
    }

    private val clickRelay: Relay<EventVenue> = eventVenueClickRelay
    private var venues: List<EventVenue> = emptyList()

    override fun onBindViewHolder(holder: CinemaViewHolder, position: Int) =
            holder.bind(venues[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CinemaViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cinema_impression, parent, false)

        // Replaces only the width of the inflated params and keeps the height and the rest.
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
            width = cardWidth
        }

        return CinemaViewHolder(view, adapterPositionClickConsumer)
    }

    fun setVenues(items: List<EventVenue>) {
        venues = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = venues.size

    class CinemaViewHolder(itemView: View, adapterPositionClickConsumer: Consumer<Int>) :
            RecyclerView.ViewHolder(itemView) {

        private val titleView: AppCompatTextView =
            itemView.findViewById(ViewIds.textViewCinemaTitle)

        private val descriptionView: AppCompatTextView =
            itemView.findViewById(ViewIds.textViewCinemaDescription)

        init {
            // The adapter position is passed on as an index into venues.
            itemView.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION means the holder is not currently bound to an item, so that click is
                // ignored.
                if (position != RecyclerView.NO_POSITION) adapterPositionClickConsumer.accept(position)
            }
        }

        fun bind(eventVenue: EventVenue) {
            // A null title sets null text, which clears the title left over from a recycled item.
            titleView.text = eventVenue.title?.fromHtml()

            // INVISIBLE rather than GONE keeps the description's space, so cards without an
            // address keep the same layout.
            eventVenue.address?.let {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = it.address.fromHtml()
            } ?: run { descriptionView.visibility = View.INVISIBLE }
        }
    }

    /**
     * Called with the clicked adapter position, which must still be a valid index into the current
     * venues.
     */
    private val adapterPositionClickConsumer: Consumer<Int> = Consumer {
        val venue = venues[it]
        clickRelay.accept(venue)
    }
}
