/*
 * List adapter for seances that builds one SeanceViewHolder per row and hands each the same click
 * consumer, so a tap on any seance reaches one caller-supplied handler.
 */
package app.di.events

import android.view.ViewGroup
import app.analytics3.SimpleListAdapter
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance

class SeanceAdapter(private val seanceClick: Consumer<EventVenueSeance>)
    : SimpleListAdapter<EventVenueSeance>() {
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): ItemViewHolder<EventVenueSeance> =
        SeanceViewHolder(parent, seanceClick)
}
