/*
 * Binds a list of Product entries to RecyclerView rows in one of three layouts chosen by listType,
 * which getItemViewType maps to the private integer view types in the companion object.
 * onCreateViewHolder inflates the layout for that type, and CouponViewHolder.bind reads the same
 * type again to skip views that layout does not fill. The list changes only through setProducts,
 * which redraws every row, and a tap hands the row's Product to clickListener.
 */
package coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.bindLabels
import app.support.dpToPx
import app.support.formatWithSpaces
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.android.synthetic.main.item_list_block_coupons_row_sale.view.*
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

class CouponListAdapter : RecyclerView.Adapter<CouponListAdapter.CouponViewHolder>() {

    /**
     * Read by getItemViewType for every position, so all rows share one layout, and null falls
     * back to the block-row type. A new value shows only once rows are re-created, for example
     * after setProducts calls notifyDataSetChanged.
     */
    var listType: ProductListType? = ProductListType.ITEMS_BLOCK_ROW
    var clickListener: ((Product) -> Unit)? = null

    private val products = mutableListOf<Product>()

    inner class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun onItemClick(product: Product, view: View) {
            clickListener?.invoke(product)
        }

        fun bind(product: Product) {
            with(itemView) {
                tvCouponName.text = product.name
                // The big preview layout gets no seller name; the other types set it, and a
                // product without sellerDetail clears the text.
                val itemViewType = getItemViewType(adapterPosition)
                if (ITEMS_BIG_PREVIEW != itemViewType) {
                    val sellerName = product.sellerDetail?.name
                    tvCouponCompanyName.text = sellerName
                }
                val amount = product.minOfferPrice.formatWithSpaces()
                tvCouponPrice.text =
                    if (product.offers.isNullOrEmpty().not())
                        resources.getString(R.string.coupon_min_price_offer, amount)
                    else
                        amount
                // The bonus icon shows when payments is null or has BON, and the ruble icon only
                // when RUB is set. For example, null payments shows the bonus icon and hides the
                // ruble icon.
                imageViewCurrencyBon.isVisible = product.payments?.BON != null || product.payments == null
                imageViewCurrencyRub.isVisible = product.payments?.RUB != null
                // The short list layout has no cover image
                if (ITEMS_LIST != getItemViewType(adapterPosition)) {
                    Glide.with(context)
                        .load(resolveMediaUrl(product.fullPreviewImage, context))
                        .placeholder(R.drawable.bg_coupon_image_placeholder)
                        .transform(CenterCrop(), RoundedCorners(13.dpToPx()))
                        .into(imgCouponImage)
                }
                Glide.with(context)
                    .load(resolveMediaUrl(product.sellerLogoImage, context))
                    .placeholder(R.drawable.ic_coupon_circle_placeholder)
                    .circleCrop()
                    .into(imgCompanyIcon)
                bindLabels(labelsLayout, product.labels)
                // Each bind replaces the listener left from the row's previous product, so a tap
                // reports the product bound last.
                couponItem.setOnClickListener {
                    onItemClick(product, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(
            LayoutInflater.from(parent.context).inflate(
                when (viewType) {
                    ITEMS_BIG_PREVIEW -> R.layout.item_list_block_coupons_single_sale
                    ITEMS_LIST -> R.layout.item_list_block_coupons_short_sale
                    else -> R.layout.item_list_block_coupons_row_sale
                }, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount() = products.size

    override fun getItemViewType(position: Int) : Int {
        return when(listType) {
            ProductListType.ITEMS_BIG_PREVIEW -> ITEMS_BIG_PREVIEW
            ProductListType.ITEMS_LIST -> ITEMS_LIST
            else -> ITEMS_BLOCK_ROW
        }
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call.
     */
    fun setProducts(list: List<Product>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        private const val ITEMS_BLOCK_ROW = 0
        private const val ITEMS_BIG_PREVIEW = 1
        private const val ITEMS_LIST = 2
    }

}
