/*
 * Binds one offer filter chip from an OfferFilter, copying isSelected onto the TextView's selected
 * state and showing visibleNaming.
 */
package app.bonuses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferFilter

internal class OfferFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            filter: OfferFilter,
            filterClicks: PublishSubject<String>,
            doOnClick: (OfferFilter) -> Unit
    ) {
        itemView.findViewById<TextView>(ViewIds.textViewName).isSelected = filter.isSelected
        itemView.findViewById<TextView>(ViewIds.textViewName).setText(filter.visibleNaming)

        // Each tap calls doOnClick with this filter first and then emits filter.filterValue into
        // filterClicks, so the selection is already updated when subscribers receive the value.
        itemView.clicks().map {
            doOnClick.invoke(filter)
            filter.filterValue
        }.subscribe(filterClicks)
    }
}
