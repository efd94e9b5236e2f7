package lanbeza.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import kotlinx.android.synthetic.main.item_lanbeza_filter.view.filterName
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter

class LanbeZaFilterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: LanbeZaPartnersFilter,
        filterClicks: b_2<Unit>,
        doOnClick: (LanbeZaPartnersFilter) -> Unit
    ) {
        itemView.filterName.text = item.name
        itemView.filterName.isSelected = item.isSelected
        // Rebinding a recycled row rebuilds this chain, so doOnClick always receives the item
        // bound last.
        d_2.a(itemView)
            .g0 {
                doOnClick.invoke(item)
            }
            .d(filterClicks)
    }
}
