/*
 * Shows each event as its own slider card. Holders report clicks by adapter position through
 * positionClickConsumer, which looks up the event in the current list and passes it to
 * eventClickConsumer. setEvents replaces that list and redraws every card.
 */
package impressions2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.melrano.syrovel.R

/**
 * Адаптер со всеми событиями, которые может выбрать пользователь
 */
class SliderAdapter(private val eventClickConsumer: Consumer<Event>) :
    RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

    private var events: List<Event> = emptyList()

    /**
     * The position is resolved when the click happens, so it maps to the event in the list current
     * at that moment.
     */
    private val positionClickConsumer = Consumer<Int> {
        eventClickConsumer.accept(events[it])
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        return SliderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_impression_slider, parent, false),
            positionClickConsumer
        )
    }

    fun setEvents(eventList: List<Event>) {
        events = eventList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return events.count()
    }

    class SliderViewHolder(itemView: View, eventClickConsumer: Consumer<Int>) :
        RecyclerView.ViewHolder(itemView) {
        private val eventBinder = EventCardBinder(itemView)

        init {
            itemView.setOnClickListener {
                val position = this.adapterPosition
                // Clicks are skipped while the holder has no adapter position, for example during
                // a pending data refresh, so events is never indexed with -1.
                if (position != RecyclerView.NO_POSITION) {
                    eventClickConsumer.accept(position)
                }
            }
        }

        fun bind(event: Event) {
            eventBinder.bind(event)
        }
    }

}
