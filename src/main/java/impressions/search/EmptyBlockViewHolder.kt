package impressions.search

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds

class EmptyBlockViewHolder(
    itemView: View,
    showEmptyDescription: Boolean
) : RecyclerView.ViewHolder(itemView) {

    init {
        // Visibility is first set from the flag the adapter had when the holder
        // was created.
        // SearchBlocksAdapter.onBindViewHolder applies the adapter's current flag on every bind.
        itemView.findViewById<AppCompatTextView>(ViewIds.textViewEmptyBlockDesc).isVisible = showEmptyDescription
    }
}
