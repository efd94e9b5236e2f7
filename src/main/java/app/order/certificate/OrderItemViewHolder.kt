/*
 * Fills one selector row for an order item, showing the all-items title, the item's own title or a
 * numbered fallback. It also wires the row's clicks into a subject shared with the adapter.
 */
package app.order.certificate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: OrderItem,
        orderItemClicks: io.reactivex.subjects.PublishSubject<OrderItem>,
        doOnClicked: (OrderItem) -> Unit,
        position: Int
    ) {

        itemView.findViewById<TextView>(ViewIds.titleText).isSelected = item.isSelected

        val nameSuffix = if (item.tabAll) 1 else 0

        with(itemView) {
            findViewById<TextView>(ViewIds.titleText).text =
                if (item.tabAll) context.resources.getString(R.string.thanks_common_all_code_number)
                else {
                    // A non-empty itemTitle is shown as is. An empty one falls back to the
                    // numbered string, so a row at position 2 that is not tabAll shows that string
                    // formatted with 2.
                    item.itemTitle.takeIf {
                        it.isNotEmpty()
                    } ?: context.resources.getString(R.string.gift_certificate_order_detail_code_num, position + nameSuffix)
                }

            // Each click updates the selection and then emits the clicked item
            this.clicks()
                .map {
                    // Because the map runs the callback first, subscribers of orderItemClicks read
                    // isSelected already updated for this item.
                    doOnClicked.invoke(item)
                    item
                }
                .subscribe(orderItemClicks)
        }
    }
}
