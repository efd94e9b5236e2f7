/*
 * Lists recommended events and forwards a tapped event to the relay passed in. Each holder reports
 * its adapter position to clickConsumer, which looks up the Event in the current events list, so a
 * click resolves against the latest submitted list. submitEvents swaps that list wholesale and
 * redraws every row.
 */
package venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.fromHtml
import app.support.loadImage
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class RecommendationsAdapter(
    private val recommendationClickRelay: Relay<Event>
) : RecyclerView.Adapter<RecommendationsAdapter.EventViewHolder>() {

    /**
     * Replaced, never mutated, by submitEvents. It is empty until the first call, which gives zero
     * items.
     */
    private var events: List<Event> = listOf()
    private val clickConsumer =
        Consumer<Int> { position ->
            recommendationClickRelay.accept(events[position])
        }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = events[position]
        holder.bindEvent(event)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation, parent, false),
            clickConsumer
        )
    }

    fun submitEvents(value: List<Event>) {
        events = value
        // With no diffing, every row is rebound, which keeps the positions used by clickConsumer
        // in step with events.
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    inner class EventViewHolder(
        itemView: View,
        private val recommendationClickConsumer: Consumer<Int>
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // NO_POSITION occurs while the holder is being removed or the data is changing,
                // and indexing events with it would fail.
                if (adapterPosition != RecyclerView.NO_POSITION) clickConsumer.accept(adapterPosition)
            }
        }

        fun bindEvent(event: Event) {
            with(itemView) {
                findViewById<ImageView>(ViewIds.imageViewPreview).loadImage(event.previewImage)
                // Rating is hidden when it is null or empty; its text is set either way.
                if (event.rateDescription.isNullOrEmpty()) {
                    findViewById<TextView>(ViewIds.textViewRating).visibility = View.GONE
                } else {
                    findViewById<TextView>(ViewIds.textViewRating).visibility = View.VISIBLE
                }
                findViewById<TextView>(ViewIds.textViewRating).text = event.rateDescription
                findViewById<TextView>(ViewIds.textViewSubtitle).text = event.subtitle
                findViewById<TextView>(ViewIds.textViewTitle).text = event.title.fromHtml()

                // A null price hides the PriceView. Otherwise showPrice gets the prefix and the
                // price, and the view is shown.
                when(val price = event.price) {
                    null -> findViewById<PriceView>(ViewIds.priceView).visibility = View.GONE
                    else -> {
                        findViewById<PriceView>(ViewIds.priceView).showPrice(
                            event.pricePrefix, price
                        )
                        findViewById<PriceView>(ViewIds.priceView).visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
