/*
 * Row for one section of seances: an HTML-formatted title above a nested list of that section's
 * seances. The nested adapter is made once per holder and attached in init. Each bind only swaps
 * its items, so the click consumer given at construction serves every section the holder shows.
 */
package app.di.events

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeanceSection
import ru.melrano.syrovel.R
import app.support.fromHtml

class SectionViewHolder(
        parent: ViewGroup,
        seanceClick: Consumer<EventVenueSeance>)
    : SimpleListAdapter.ItemViewHolder<EventVenueSeanceSection>(parent, R.layout.item_section) {

    private val seanceAdapter =
            SeanceAdapter(seanceClick)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewSeances).adapter = seanceAdapter
    }

    override fun bind(item: EventVenueSeanceSection) {
        val title = item.title
        val seances = item.seances
        itemView.findViewById<TextView>(ViewIds.textViewTitle).text = title?.fromHtml()
        // The title is hidden when it is null or empty, or when the section has no seances; a
        // section titled "Morning" with an empty seance list shows no header.
        itemView.findViewById<TextView>(ViewIds.textViewTitle).isGone = title.isNullOrEmpty() or seances.isEmpty()
        seanceAdapter.items = seances
    }
}
