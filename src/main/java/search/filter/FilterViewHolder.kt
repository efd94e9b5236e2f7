package search.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import ru.cynetro.syrovel.domain.entities.Search
import ru.melrano.syrovel.R

class FilterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Runs on every rebind, so the row shows the item's current title and selection.
     */
    fun bind(item: Search.Filter, filterClicks: b_2<Search.Filter>, doOnClick: (item: Search.Filter) -> Unit) {
        itemView.findViewById<TextView>(R.id.tvTag).text = item.title
        itemView.findViewById<TextView>(R.id.tvTag).isSelected = item.isSelected
        d_2.a(itemView).g0 { item.apply { doOnClick(this) } }.d(filterClicks)
    }
}
