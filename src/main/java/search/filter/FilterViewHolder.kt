/*
 * Binds one filter item: tvTag shows its title and selection. Taps on the whole item run the
 * adapter's selection callback, then emit the item into the shared subject.
 */
package search.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.Search
import ru.melrano.syrovel.R

class FilterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: Search.Filter, filterClicks: PublishSubject<Search.Filter>, doOnClick: (item: Search.Filter) -> Unit) {
        itemView.findViewById<TextView>(R.id.tvTag).text = item.title
        itemView.findViewById<TextView>(R.id.tvTag).isSelected = item.isSelected
        // The map runs doOnClick before emitting, so selection is updated before filterSubject
        // subscribers see the item.
        itemView.clicks().map { item.apply { doOnClick(this) } }.subscribe(filterClicks)
    }
}
