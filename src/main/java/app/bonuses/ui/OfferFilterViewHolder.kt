package app.bonuses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferFilter

internal class OfferFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            filter: OfferFilter,
            filterClicks: b_2<String>,
            doOnClick: (OfferFilter) -> Unit
    ) {
        // Reset on each bind because rows are reused for other filters.
        itemView.findViewById<TextView>(ViewIds.textViewName).isSelected = filter.isSelected
        itemView.findViewById<TextView>(ViewIds.textViewName).setText(filter.visibleNaming)

        // The selection update in doOnClick happens before filterValue is returned from the block.
        d_2.a(itemView).g0 {
            doOnClick.invoke(filter)
            filter.filterValue
        }.d(filterClicks)
    }
}
