/*
 * Binds one order filter chip: its background depends on the stroke flag, its text on the type,
 * and its selected state on the item's flag. Each click runs the selection callback before the
 * item is pushed into the shared subject.
 */
package orderfilter

import androidx.recyclerview.widget.RecyclerView
import ui.binding.OrdersFilterBinding
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.melrano.syrovel.R
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks

class OrderFilterViewHolder(
    private val binding: OrdersFilterBinding,
    private val withStroke: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: OrderPreviewType,
        filterClicks: PublishSubject<OrderPreviewType>,
        doOnClick: (OrderPreviewType) -> Unit
    ) {
        with(binding.filterText) {
            // The stroke flag is passed in by the adapter when the holder is created.
            setBackgroundResource(
                if (withStroke) {
                    R.drawable.filter_orders_selection_background_with_stroke_grey_light
                } else {
                    R.drawable.filter_orders_selection_background
                }
            )
            text = getFilterLabel(item)
            isSelected = item.isSelected
        }
        // Because doOnClick runs inside map, subscribers of filterClicks already see the updated
        // selection when the item arrives.
        itemView.clicks()
            .map {
                doOnClick(item)
                item
            }
            .subscribe(filterClicks)

    }

    /**
     * Maps each known type to its string resource; any other type gets the unknown label.
     */
    private fun getFilterLabel(type: OrderPreviewType) = with(itemView.context) {
        when (type) {
            OrderPreviewType.ALL -> getString(R.string.orders_filter_all)
            OrderPreviewType.COUPONS -> getString(R.string.orders_filter_coupons)
            OrderPreviewType.GIFT_CERTIFICATE -> getString(R.string.orders_filter_gift_certificates)
            OrderPreviewType.BRIVOZO -> getString(R.string.orders_filter_brivozo)
            OrderPreviewType.COUPONS_LANBEZA -> getString(R.string.orders_filter_coupons_lanbeza)
            OrderPreviewType.BRIVOZO_LEVELS -> getString(R.string.orders_filter_sberlevel)
            else -> getString(R.string.orders_filter_unknown)
        }
    }
}
