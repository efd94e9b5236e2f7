package giftCertificates.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import kotlinx.android.synthetic.main.item_common_filter.view.filterName
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter

class FilterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: Filter,
        filterClicks: b_2<Unit>,
        doOnClick: (Filter) -> Unit
    ) {
        itemView.filterName.text = item.name
        // Selection lives on the Filter object itself, so a rebind after a toggle shows its
        // current state.
        itemView.filterName.isSelected = item.isSelected
        d_2.a(itemView).g0 {
            doOnClick(item)
        }.d(filterClicks)
    }
}
