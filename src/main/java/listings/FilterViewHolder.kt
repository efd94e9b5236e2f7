/*
 * Binds one filter chip's title and selected state. On each click it runs the adapter's selection
 * callback first and then emits the item into the shared subject, so subscribers see the updated
 * isSelected.
 */
package listings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import subjects.ClickSubject
import ru.cynetro.syrovel.domain.entities.Search

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Search.Filter, filterClicks: ClickSubject<Search.Filter>, doOnClick: (Search.Filter) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.filterTitle).text = item.title
        itemView.findViewById<TextView>(ViewIds.filterTitle).isSelected = item.isSelected
        itemView.clicks()
            .map { doOnClick.invoke(item) }
            .map { item }
            .subscribe(filterClicks)
    }
}
