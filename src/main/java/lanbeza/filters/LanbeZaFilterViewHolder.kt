/*
 * Binds one filter row: it shows the name and selected state, and on each click it runs the
 * adapter's toggle callback and forwards the result into the shared click subject.
 */
package lanbeza.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.item_lanbeza_filter.view.filterName
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter

class LanbeZaFilterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: LanbeZaPartnersFilter,
        filterClicks: PublishSubject<Unit>,
        doOnClick: (LanbeZaPartnersFilter) -> Unit
    ) {
        itemView.filterName.text = item.name
        itemView.filterName.isSelected = item.isSelected
        itemView.clicks()
            .map {
                doOnClick.invoke(item)
            }
            .subscribe(filterClicks)
    }
}
