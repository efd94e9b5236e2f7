/*
 * Renders each coupon as a card from ItemCouponBackgroundBinding, filled either as a discount
 * offer or as a purchasable coupon depending on the holder's mode. Each holder's mode is copied
 * from salesMode when the holder is created. getItemViewType also reads salesMode, so after a mode
 * change new holders are built. When the list holds exactly one coupon, the card is stretched to
 * full width and its spacing changed. Taps on the card's button reach callers as coupons through
 * selectEvents and purchaseEvents, backed by serialized publish relays.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.binding.ItemCouponBackgroundBinding
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R
import app.support.DateFormatter
import app.support.DatePattern
import app.support.bindLabels
import app.support.formatWithSpaces
import app.support.insertInlineIcon
import app.support.setMargins2
import android.view.View

class CouponListAdapter : RecyclerView.Adapter<CouponListAdapter.CouponBackgroundViewHolder>() {

    /**
     * Positions index this list directly; its size also switches on the single-card layout when it
     * is exactly 1.
     */
    private val coupons = mutableListOf<Product.Coupon>()
    /**
     * Coupon cards read only the first product's labels, so this must hold at least one product
     * before a coupon card binds.
     */
    private val products = mutableListOf<Product>()
    private val generatedFileCoupons = mutableListOf<Product.GeneratedFileCoupon>()
    /**
     * After a change, getItemViewType reports the other type, so RecyclerView creates holders with
     * the new mode instead of reusing ones built with the old one.
     */
    var salesMode: Boolean = false
    var filter: String = ""


    private val selectRelay: Relay<Product.Coupon> = PublishRelay.create<Product.Coupon>().toSerialized()
    private val purchaseRelay: Relay<Product.Coupon> = PublishRelay.create<Product.Coupon>().toSerialized()

    val selectEvents: Observable<Product.Coupon>
        get() = selectRelay

    val purchaseEvents: Observable<Product.Coupon>
        get() = purchaseRelay

    /**
     * True when any generated-file entry's itemId equals the coupon's id.
     */
    private fun hasGeneratedFile(coupon: Product.Coupon): Boolean =
            generatedFileCoupons.any { it.itemId == coupon.id }

    override fun onBindViewHolder(holder: CouponBackgroundViewHolder, position: Int) {
        holder.bind(coupons[position])
    }

    /**
     * The binding is typed ViewBinding but bind casts it to ItemCouponBackgroundBinding, which
     * holds because onCreateViewHolder is the only place that creates holders.
     */
    inner class CouponBackgroundViewHolder(private val binding: ViewBinding,
                                           private val discountMode: Boolean) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Coupon-mode taps are always purchases.
         */
        private fun onCouponClick(coupon: Product.Coupon, @Suppress("UNUSED_PARAMETER") view: View) {
            purchaseRelay.accept(coupon)
        }

        /**
         * Here discountMode is the purchased flag passed in from bindDiscount, not the holder's
         * field. A value of false emits a select (get the discount) and true a purchase (show its code).
         */
        private fun onDiscountClick(discountMode: Boolean, coupon: Product.Coupon, @Suppress("UNUSED_PARAMETER") view: View) {
            if (discountMode) purchaseRelay.accept(coupon)
            else selectRelay.accept(coupon)
        }

        private fun bindDiscount(coupon: Product.Coupon, @Suppress("UNUSED_PARAMETER") discountMode: Boolean,
                                 binding: ItemCouponBackgroundBinding) {
            // With a single coupon the card fills the width with zeroed margins; setPadding values
            // are in pixels, e.g. 16 below the bottom block.
            if (coupons.size == 1) {
                binding.rootAlias.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.couponAmount.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.itemCouponHead.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.flItemCouponBackground.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.rootAlias.setMargins2(0, 0, 0, 0)
                binding.llOffersButton.setMargins2(0, 0, 0, 0)
                binding.llOffersButton.setPadding(0, 0, 0, 0)
                binding.itemCouponBottom.setPadding(0, 0, 0, 16)
                binding.itemCouponHead.setPadding(40, 16, 40, 16)
                binding.textViewNotEnoughCoinsSpendRub.visibility = View.GONE
            }
            // The discount card hides the separator, preview text and price block, shows the
            // price-off block with a fixed label, and reuses couponValidUntil for the sold count.
            binding.itemCouponDotLineSeparator.visibility = View.GONE
            // Computed at bind and captured by the listener, so it decides select versus purchase
            // for taps until the card is rebound.
            val discountPurchased = hasGeneratedFile(coupon)
            binding.couponAmount.text = coupon.productName
            binding.couponPreviewText.visibility = View.GONE
            binding.couponValidUntil.text = "${coupon.sold} получено"
            binding.itemCouponPriceContent.visibility = View.GONE
            binding.itemCouponPriceOff.visibility = View.VISIBLE
            binding.textViewPriceOff.text = "Получить скидку"
            // The listener goes on the purchase button, not the whole item view.
            binding.flButtonPurchase.setOnClickListener { onDiscountClick(discountPurchased, coupon, it) }
        }

        private fun bindCoupon(coupon: Product.Coupon, binding: ItemCouponBackgroundBinding) {
            val context = itemView.context
            // The single-card case here keeps a right margin of 24, unlike the discount card.
            if (coupons.size == 1) {
                binding.rootAlias.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.couponAmount.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.itemCouponHead.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.flItemCouponBackground.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.rootAlias.setMargins2(0, 0, 24, 0)
            }
            binding.couponAmount.text = coupon.productName
            binding.couponPreviewText.text = coupon.name
            binding.textViewRubles.text = context.getString(R.string.common_rouble_char)
            // Null or empty endDate hides the line; otherwise it is parsed with
            // COUPON_END_ANOTHER, re-rendered with DEFAULT, and may end up null if either step
            // yields null.
            if (coupon.endDate.isNullOrEmpty()) {
                binding.couponValidUntil.visibility = View.GONE
            } else {
                val endDate = coupon.endDate?.let {
                    DateFormatter.parseDate(it, DatePattern.COUPON_END_ANOTHER)
                }?.let {
                    DateFormatter.formatDate(it, DatePattern.DEFAULT)
                }
                binding.couponValidUntil.text = String.format(context.getString(R.string.coupon_use_until), endDate)
                binding.couponValidUntil.visibility = View.VISIBLE
            }
            binding.textViewPrice.text = coupon.price.formatWithSpaces()
            // Non-empty paymentText is shown; without it a single card hides the line and adds
            // margins to the button, while several cards keep its space with INVISIBLE.
            if (!coupon.paymentText.isNullOrEmpty()) {
                binding.textViewNotEnoughCoinsSpendRub.run {
                    text = coupon.paymentText
                    text = text
                    // The "#BON#" marker in the text is handed to insertInlineIcon together with a
                    // drawable and a colour.
                    insertInlineIcon("#BON#", R.drawable.ic_sberspasibo_outline, R.color.shamrock)
                    visibility = View.VISIBLE
                }
            } else if (coupons.size == 1) {
                binding.textViewNotEnoughCoinsSpendRub.visibility = View.GONE
                binding.flButtonPurchase.setMargins2(48, 0, 48, 48)
            } else {
                binding.textViewNotEnoughCoinsSpendRub.visibility = View.INVISIBLE
            }
            // first() throws NoSuchElementException when products is empty.
            bindLabels(binding.couponLabels.root, products.first().labels)
            binding.flButtonPurchase.setOnClickListener { onCouponClick(coupon, it) }
        }

        fun bind(item: Product.Coupon) {
            // discountMode is the holder's field, fixed at creation, so one holder always binds
            // the same way.
            if (discountMode) bindDiscount(item, discountMode, binding as ItemCouponBackgroundBinding)
            else bindCoupon(item, binding as ItemCouponBackgroundBinding)
        }
    }

    /**
     * viewType is not read; the mode comes from salesMode at the moment the holder is created.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CouponBackgroundViewHolder {
        val view = ItemCouponBackgroundBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return CouponBackgroundViewHolder(view, discountMode = salesMode)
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
     * No notify here, so cards pick up the new list only when rebound; call it before setCoupons
     * or refresh afterwards.
     */
    fun setGeneratedFileCoupons(list: List<Product.GeneratedFileCoupon>) {
        generatedFileCoupons.clear()
        generatedFileCoupons.addAll(list)
    }

    override fun getItemCount() = coupons.size

    /**
     * 0 means coupon cards and 1 discount cards, the same for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!salesMode) 0 else 1
    }

    companion object

}
