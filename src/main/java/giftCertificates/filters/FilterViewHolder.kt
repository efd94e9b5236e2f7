/*
 * Binds one Filter to a row. The row's filterName shows the item's name and selected state, and a
 * tap runs the adapter's toggle before pushing Unit into the adapter's shared subject.
 */
package giftCertificates.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.item_common_filter.view.filterName
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter

class FilterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: Filter,
        filterClicks: PublishSubject<Unit>,
        doOnClick: (Filter) -> Unit
    ) {
        itemView.filterName.text = item.name
        itemView.filterName.isSelected = item.isSelected
        // The Unit returned by doOnClick is what reaches filterClicks, and each bind adds another
        // subscription to this itemView.
        itemView.clicks().map {
            doOnClick(item)
        }.subscribe(filterClicks)
    }
}
