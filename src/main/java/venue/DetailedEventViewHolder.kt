/*
 * Base for the detail-screen holders; each subclass casts the block passed to bind to its own
 * type.
 */
package venue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock

abstract class DetailedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(detailedEventBlock: DetailedEventBlock)
}
