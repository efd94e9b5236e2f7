/*
 * Feeds a RecyclerView with title-value pairs, one row per pair, each inflated from
 * item_order_coupon_field and bound by OrderCouponFieldHolder. Assigning a new list to fields is
 * what updates the rows.
 */
package app.order.certificate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.dispatchListDiff
import kotlin.properties.Delegates
import ru.melrano.syrovel.R

class OrderCouponFieldAdapter : RecyclerView.Adapter<OrderCouponFieldHolder>() {

    /**
     * The lambda given to dispatchListDiff compares whole pairs, so two rows match only when both
     * the title and the value are equal.
     */
    var fields: List<Pair<String, String>> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        dispatchListDiff(oldItems, newItems) { oldItem, newItem ->
            oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderCouponFieldHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_coupon_field, parent, false)
        )

    override fun onBindViewHolder(holder: OrderCouponFieldHolder, position: Int) {
        holder.bindField(fields[position])
    }

    override fun getItemCount() = fields.size
}
