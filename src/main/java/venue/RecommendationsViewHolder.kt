/*
 * Hosts a nested recommendations list. One RecommendationsAdapter is created and attached once per
 * holder, and each bind only hands it the block's events, so clicks on every bind flow through the
 * same relay.
 */
package venue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.Event

class RecommendationsViewHolder(
    itemView: View,
    recommendationClickRelay: Relay<Event>
) : DetailedEventViewHolder(itemView) {

    private val recommendationsAdapter = RecommendationsAdapter(recommendationClickRelay)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerViewRecommendations).adapter = recommendationsAdapter
    }

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        val block = detailedEventBlock as DetailedEventBlock.RecommendationsBlock
        recommendationsAdapter.submitEvents(block.recommendations)
    }
}
