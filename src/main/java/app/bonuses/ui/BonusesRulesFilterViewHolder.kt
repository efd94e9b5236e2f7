/*
 * Binds one rules filter chip: its text and selected state come from the BonusesRulesFilter, and a
 * tap runs doOnClick before pushing filter.filterValue into filterClicks.
 */
package app.bonuses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusesRulesFilter

internal class BonusesRulesFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            filter: BonusesRulesFilter,
            filterClicks: PublishSubject<Int>,
            doOnClick: (BonusesRulesFilter) -> Unit
    ) {
        itemView.findViewById<TextView>(ViewIds.textViewName).isSelected = filter.isSelected
        itemView.findViewById<TextView>(ViewIds.textViewName).setText(filter.visibleNamingId)

        // doOnClick runs inside map, so the adapter's selection change happens before any
        // subscriber of filterClicks sees the value.
        itemView.clicks().map {
            doOnClick.invoke(filter)
            filter.filterValue
        }.subscribe(filterClicks)
    }
}
