/*
 * Shows one search filter as a text row whose selected state mirrors the item. Each click first
 * runs doOnClick with the bound filter, then passes its Unit result into the shared filterClicks
 * subject.
 */
package app.coupons.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.Search
import ru.melrano.syrovel.R

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            item: Search.Filter,
            filterClicks: PublishSubject<Unit>,
            doOnClick: (Search.Filter) -> Unit
    ) {
        itemView.run {
            findViewById<TextView>(R.id.txtFilter).text = item.title
            findViewById<TextView>(R.id.txtFilter).isSelected = item.isSelected

            // map forwards doOnClick's return value, which is Unit, so filterClicks only learns
            // that a click happened, not which filter it was.
            this.clicks()
                    .map { doOnClick(item) }
                    .subscribe(filterClicks)
        }
    }
}
