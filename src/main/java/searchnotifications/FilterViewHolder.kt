/*
 * Binds a filter's title and selection state to its text view and forwards each row click into the
 * adapter's shared subject, after running the selection callback.
 */
package searchnotifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.ecoSystem.Search

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: Search.Filter, filterClicks: PublishSubject<Search.Filter>, doOnClick: (Search.Filter) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.text_search_filter).text = item.title
        itemView.findViewById<TextView>(ViewIds.text_search_filter).isSelected = item.isSelected

        // doOnClick runs inside map before the item reaches filterClicks, so subscribers see the
        // selection already updated.
        itemView.clicks().map {
            doOnClick(item)
            item
        }.subscribe(filterClicks)
    }
}
