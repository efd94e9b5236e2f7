/*
 * Renders a list of coupons in a RecyclerView, with all rows drawn in one of two layouts picked by
 * salesMode: a purchase row (price, validity date, extra payment) or a sales row (sold count,
 * order marker). Callers load data through setCoupons, setProducts and setGeneratedFileCoupons. At
 * bind time the generated-file list is checked to tell whether a sales row's coupon is already
 * obtained. Taps are forwarded as coupons through two relays, exposed read-only as selectEvents
 * and purchaseEvents.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R
import app.support.DateFormatter
import app.support.DatePattern
import app.support.formatWithSpaces
import java.util.concurrent.TimeUnit

class ChooseCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row source: positions index this list directly, and its size is the item count.
     */
    private val coupons = mutableListOf<Product.Coupon>()
    private val products = mutableListOf<Product>()
    /**
     * An entry whose itemId equals a coupon's id marks that coupon as already having a generated
     * file.
     */
    private val generatedFileCoupons = mutableListOf<Product.GeneratedFileCoupon>()
    var filter: String = ""
    /**
     * Read by getItemViewType for every position; the setter does not notify, so a new value shows
     * only after the next data-set change.
     */
    var salesMode: Boolean = false


    /**
     * selectEvents and purchaseEvents below return these same two instances under the Observable type,
     * while the Relay fields stay private.
     */
    private val selectRelay: Relay<Product.Coupon> = PublishRelay.create<Product.Coupon>().toSerialized()
    /**
     * toSerialized lets accept be called from several threads; PublishRelay delivers only to
     * current subscribers, so taps with no subscriber are dropped.
     */
    private val purchaseRelay: Relay<Product.Coupon> = PublishRelay.create<Product.Coupon>().toSerialized()

    val selectEvents: Observable<Product.Coupon>
        get() = selectRelay

    val purchaseEvents: Observable<Product.Coupon>
        get() = purchaseRelay

    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Purchase rows ignore the generated-file state; every tap is a purchase event.
         */
        private fun onCouponClick(coupon: Product.Coupon, @Suppress("UNUSED_PARAMETER") view: View) {
            purchaseRelay.accept(coupon)
        }

        fun bind(coupon: Product.Coupon) {
            itemView.findViewById<TextView>(ViewIds.textViewProductName).text = coupon.productName
            itemView.findViewById<TextView>(ViewIds.textViewCouponName).text = coupon.name
            if (coupon.endDate.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ViewIds.textViewValidUntil).visibility = View.GONE
            } else {
                // The raw date is parsed with COUPON_END_ANOTHER and re-rendered with DEFAULT;
                // endDate stays null if either step yields null.
                val endDate = coupon.endDate?.let {
                    DateFormatter.parseDate(it, DatePattern.COUPON_END_ANOTHER)
                }?.let {
                    DateFormatter.formatDate(it, DatePattern.DEFAULT)
                }
                itemView.findViewById<TextView>(ViewIds.textViewValidUntil).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.textViewValidUntil).text = String.format(itemView.context.getString(R.string.coupon_use_until), endDate)
            }
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewPrice).text = coupon.price.formatWithSpaces()
            // Missing payments, RUB or minValue all give 0, which hides the extra-payment block;
            // any other value is converted with toInt() before formatting.
            val additionPayments = coupon.payments?.RUB?.minValue?.toInt() ?: 0
            if (additionPayments != 0) {
                itemView.findViewById<LinearLayout>(ViewIds.layoutPayExtra).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.textViewPayExtra).text = String.format(itemView.context.getString(R.string.coupon_pay_extra), additionPayments)
            } else {
                // INVISIBLE keeps the block's space reserved, unlike GONE.
                itemView.findViewById<LinearLayout>(ViewIds.layoutPayExtra).visibility = View.INVISIBLE
            }
            itemView.findViewById<TextView>(ViewIds.textViewRubles).text = itemView.context.getString(R.string.common_rouble_char)
            // The bonus icon hides only when payments exists but has no BON entry; a null payments
            // keeps it visible.
            itemView.findViewById<AppCompatImageView>(ViewIds.imageViewBonus).visibility =
                    if (coupon.payments?.BON == null && coupon.payments != null) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.textViewRubles).visibility =
                    if (coupon.payments?.RUB == null) View.GONE else View.VISIBLE
            // Each bind replaces the listener, so a recycled view emits the coupon it currently
            // shows.
            itemView.setOnClickListener { onCouponClick(coupon, it) }
        }
    }

    inner class SalesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Captured once from the inflated divider so a bind can restore it after an earlier bind
         * made it transparent; newDrawable gives each restore its own drawable.
         */
        private val dividerBackground = view.findViewById<View>(ViewIds.divider).background?.constantState

        /**
         * A coupon whose generated file already exists goes to the purchase stream (its code shows).
         * Any other coupon goes to the select stream (the discount is requested).
         */
        private fun onSalesClick(value: Boolean, coupon: Product.Coupon, view: View) {
            if (!value) {
                selectRelay.accept(coupon)
            } else {
                purchaseRelay.accept(coupon)
            }
        }

        fun bind(coupon: Product.Coupon) {
            // Computed once per bind and captured by the click listener; a later
            // setGeneratedFileCoupons changes it only after the row is rebound.
            val value = hasGeneratedFile(coupon)
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewSaleName).text = coupon.name
            // A sold count of -1 hides the sold label. Any other count picks its plural
            // form from the same number.
            if (coupon.sold != -1) {
                itemView.findViewById<TextView>(ViewIds.textViewCouponSold).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.textViewCouponSold).text =
                        itemView.resources.getQuantityString(R.plurals.coupon_sold_lanbeza, coupon.sold, coupon.sold)
            } else {
                itemView.findViewById<TextView>(ViewIds.textViewCouponSold).visibility = View.GONE
            }
            if (value) {
                itemView.findViewById<TextView>(ViewIds.orderRightTitle).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(ViewIds.orderRightTitle).visibility = View.GONE
            }
            // The row holding the last coupon gets a transparent divider; other rows get a fresh
            // copy of the original background, undoing a transparent one left on a recycled view.
            if (coupon == coupons.lastOrNull()) {
                itemView.findViewById<View>(ViewIds.divider).setBackgroundColor(android.graphics.Color.TRANSPARENT)
            } else {
                itemView.findViewById<View>(ViewIds.divider).background = dividerBackground?.newDrawable()
            }
            itemView.setOnClickListener { onSalesClick(value, coupon, it) }
        }
    }

    /**
     * Linear scan of the generated-file list on every sales-row bind.
     */
    private fun hasGeneratedFile(coupon: Product.Coupon): Boolean =
            generatedFileCoupons.firstOrNull { it.itemId == coupon.id } != null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both view types index the same coupons list; only the layout differs.
        when (getItemViewType(position)) {
            0 -> (holder as CouponViewHolder).bind(coupons[position])
            1 -> (holder as SalesViewHolder).bind(coupons[position])
            else -> error("unknown view type in position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> CouponViewHolder(inflater.inflate(R.layout.item_list_choose_coupon, parent, false))
            1 -> SalesViewHolder(inflater.inflate(R.layout.item_list_choose_sales, parent, false))
            else -> error("Unknown view type: $viewType")
        }
    }

    fun setCoupons(list: List<Product.Coupon>) {
        coupons.clear()
        coupons.addAll(list)
        notifyDataSetChanged()
    }

    fun setProducts(list: List<Product>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * No notify here, so rows reflect the new list only when rebound; call it before setCoupons or
     * follow it with a refresh.
     */
    fun setGeneratedFileCoupons(list: List<Product.GeneratedFileCoupon>) {
        generatedFileCoupons.clear()
        generatedFileCoupons.addAll(list)
    }

    override fun getItemCount() = coupons.size

    override fun getItemViewType(position: Int): Int {
        // 0 is the purchase row and 1 the sales row, the same for every position.
        return if (!salesMode) 0 else 1
    }

    companion object {
        private val oneSecondMillis = TimeUnit.SECONDS.toMillis(1L)
    }


}
