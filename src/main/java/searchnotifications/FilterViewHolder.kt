package searchnotifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import gc.d_2
import hf.b_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Search

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called on every bind, so views are looked up and the click handler set again for each reused
     * row.
     */
    fun bind(item: Search.Filter, filterClicks: b_2<Search.Filter>, doOnClick: (Search.Filter) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.text_search_filter).text = item.title
        itemView.findViewById<TextView>(ViewIds.text_search_filter).isSelected = item.isSelected

        // doOnClick runs before the item is returned, so the selection is already updated when
        // filterClicks receives it.
        d_2.a(itemView).g0 {
            doOnClick(item)
            item
        }.d(filterClicks)
    }
}
