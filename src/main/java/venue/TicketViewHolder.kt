/*
 * Binds the ticket button. Its title comes from the block, an optional price is shown or hidden,
 * and tapping the item emits the block's eventId on the ticket relay.
 */
package venue

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.presentation.views.PriceView

class TicketViewHolder(
    itemView: View,
    private val ticketClickRelay: Relay<String>
) : DetailedEventViewHolder(itemView) {

    private fun onTicketClicked(ticketBlock: DetailedEventBlock.TicketBlock, view: View) {
        ticketClickRelay.accept(ticketBlock.eventId)
    }

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        val block = detailedEventBlock as DetailedEventBlock.TicketBlock
        // Set on each bind so a recycled view reports the current block's event id.
        itemView.setOnClickListener { onTicketClicked(block, it) }
        itemView.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text = block.buttonTitle

        // Both branches set visibility because a previous null price may have hidden this recycled
        // view.
        when (val price = block.price) {
            null -> itemView.findViewById<PriceView>(ViewIds.priceView).visibility = View.GONE
            else -> {
                itemView.findViewById<PriceView>(ViewIds.priceView).visibility = View.VISIBLE
                itemView.findViewById<PriceView>(ViewIds.priceView).showPrice(block.pricePrefix, price)
            }
        }
    }
}
