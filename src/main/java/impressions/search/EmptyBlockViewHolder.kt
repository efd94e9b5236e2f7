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
        // Visibility is set once at creation, so the holder keeps the flag the adapter had when it
        // was created.
        itemView.findViewById<AppCompatTextView>(ViewIds.textViewEmptyBlockDesc).isVisible = showEmptyDescription
    }
}
