package search.filter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.Search.Filter

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called on each rebind, so the title and selected state are reset from the item every time.
     */
    fun bind(item: Filter, filterClicks: b_2<Filter>, doOnClick: (Filter) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.titleView).text = item.title
        itemView.findViewById<TextView>(ViewIds.titleView).isSelected = item.isSelected

        // Runs the adapter's selection callback first, then returns the same item.
        fun clickAction(): Filter {
            doOnClick.invoke(item)
            return item
        }

        d_2.a(itemView)
            .g0 { clickAction() }
            .d(filterClicks)
    }

}
