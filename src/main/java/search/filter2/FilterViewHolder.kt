/*
 * Writes a filter's title and selected state into titleView. Each tap on the row calls doOnClick
 * and then emits the filter into filterClicks.
 */
package search.filter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.Search.Filter

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Filter, filterClicks: PublishSubject<Filter>, doOnClick: (Filter) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.titleView).text = item.title
        itemView.findViewById<TextView>(ViewIds.titleView).isSelected = item.isSelected

        fun clickAction(): Filter {
            doOnClick.invoke(item)
            return item
        }

        // map runs the callback before subscribe passes the item on.
        itemView.clicks()
            .map { clickAction() }
            .subscribe(filterClicks)
    }

}
