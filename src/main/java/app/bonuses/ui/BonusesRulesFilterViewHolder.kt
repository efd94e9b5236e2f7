package app.bonuses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusesRulesFilter

internal class BonusesRulesFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            filter: BonusesRulesFilter,
            filterClicks: b_2<Int>,
            doOnClick: (BonusesRulesFilter) -> Unit
    ) {
        // Set on every bind so a recycled row never keeps the previous filter's highlight.
        itemView.findViewById<TextView>(ViewIds.textViewName).isSelected = filter.isSelected
        itemView.findViewById<TextView>(ViewIds.textViewName).setText(filter.visibleNamingId)

        // doOnClick runs before filterValue is returned from the block, so selection flags are
        // already updated by then.
        d_2.a(itemView).g0 {
            doOnClick.invoke(filter)
            filter.filterValue
        }.d(filterClicks)
    }
}
