/*
 * Fills one seance row by showing its time, showing the price view only when the seance has a
 * price, and reporting a tap on the row to the click consumer.
 */
package app.di.events

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class SeanceViewHolder(
    parent: ViewGroup,
    private val seanceClick: Consumer<EventVenueSeance>)
    : SimpleListAdapter.ItemViewHolder<EventVenueSeance>(parent, R.layout.item_seance) {

    override fun bind(item: EventVenueSeance) {
        itemView.findViewById<AppCompatTextView>(ViewIds.textViewTime).text = item.time
        // With no price the view is hidden, so a recycled row that showed a price earlier does not
        // keep it visible.
        item.price?.let {
            itemView.findViewById<PriceView>(ViewIds.priceView).isVisible = true
            itemView.findViewById<PriceView>(ViewIds.priceView).showPrice(null, it)
        } ?: run { itemView.findViewById<PriceView>(ViewIds.priceView).isVisible = false }

        // Set on every bind, so a recycled row reports its current item and not an earlier one.
        itemView.setOnClickListener {
            seanceClick.accept(item)
        }
    }
}
