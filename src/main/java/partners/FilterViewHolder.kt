/*
 * Shows one filter's name and selected state. Item clicks become that filter's value on
 * filterClicks, and doOnClick runs just before each value is emitted.
 */
package partners

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.BonusesRulesFilter

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        filter: BonusesRulesFilter,
        filterClicks: PublishSubject<Int>,
        doOnClick: (filter: BonusesRulesFilter) -> Unit,
    ) {
        // The TextView's selected state drives any selector-based colours or backgrounds its
        // layout defines.
        itemView.findViewById<TextView>(ViewIds.filterName).isSelected = filter.isSelected
        itemView.findViewById<TextView>(ViewIds.filterName).setText(filter.visibleNamingId)
        // Item view clicks, mapped to the filter value and forwarded to filterClicks
        itemView.clicks()
            .map {
                // Because doOnClick runs inside map, the adapter's selection update finishes
                // before subscribers of filterClicks see the value.
                doOnClick.invoke(filter)
                filter.filterValue
            }
            .subscribe(filterClicks)
    }
}
