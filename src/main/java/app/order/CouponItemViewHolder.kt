/*
 * Binds one coupon row: the TextView's selected state mirrors the item's isSelected flag, and its
 * text is the item title or, when the title is empty, a numbered promo-code string. Clicks on the
 * row run the adapter's selection callback and are then pushed into the adapter's shared subject.
 */
package app.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.melrano.syrovel.R

class CouponItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: OrderItem, orderItemClicks: PublishSubject<OrderItem>, doOnClicked: (OrderItem) -> Unit, position: Int) {
        itemView.findViewById<TextView>(ViewIds.item_order_coupon_selector).isSelected = item.isSelected
        // The fallback number is 1-based: the row at position 0 shows number 1.
        if (item.itemTitle.isNotEmpty()) itemView.findViewById<TextView>(ViewIds.item_order_coupon_selector).text = item.itemTitle
        else itemView.findViewById<TextView>(ViewIds.item_order_coupon_selector).text = itemView.context.resources.getString(R.string.promo_code_num, position + 1)
        // Each click marks this item as selected and forwards it to the shared click stream
        itemView.clicks()
                .map {
                    doOnClicked(item)
                    item
                }
                .subscribe(orderItemClicks)
    }
}
