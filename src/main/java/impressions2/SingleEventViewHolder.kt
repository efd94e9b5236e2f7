/*
 * Shows one event card and reports taps on it to the consumer supplied by the adapter.
 */
package impressions2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.Event

class SingleEventViewHolder(
    itemView: View,
    eventClickConsumer: Consumer<Event>
) : RecyclerView.ViewHolder(itemView) {

    private var event: Event? = null

    private val eventBinder = EventCardBinder(itemView)

    init {
        itemView.setOnClickListener {
            // A tap before the first bind is ignored, because no event is set yet.
            event?.let {
                eventClickConsumer.accept(it)
            }
        }
    }

    fun bind(event: Event) {
        this.event = event
        eventBinder.bind(event)
    }
}
