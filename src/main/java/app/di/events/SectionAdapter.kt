/*
 * Adapter for seance sections whose rows are SectionViewHolders. Each row takes the click consumer
 * and passes it down to its nested seance list, so seance taps from every section reach one
 * handler.
 */
package app.di.events

import android.view.ViewGroup
import app.analytics3.SimpleListAdapter
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeanceSection

class SectionAdapter(private val seanceClick: Consumer<EventVenueSeance>) :
        SimpleListAdapter<EventVenueSeanceSection>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<EventVenueSeanceSection> =
            SectionViewHolder(parent, seanceClick)
}
