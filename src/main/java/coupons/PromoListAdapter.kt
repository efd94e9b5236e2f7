/*
 * Shows Product entries as promo rows in one layout, with PromoViewHolder.bind filling in the
 * name, price, currency icons, image and labels. The list is replaced only through setItems, which
 * redraws every row, and a tap on a row passes its Product to clickListener.
 */
package coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.bindLabels
import app.support.formatWithSpaces
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.support.dpToPx
import kotlinx.android.synthetic.main.item_list_block_promo_sale.view.*
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

/**
 * Implements promo block for list view
 */
class PromoListAdapter : RecyclerView.Adapter<PromoListAdapter.PromoViewHolder>() {

    var clickListener: ((Product) -> Unit)? = null

    private val items = mutableListOf<Product>()

    inner class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun onItemClick(item: Product, view: View) {
            clickListener?.invoke(item)
        }

        fun bind(item: Product) {
            with(itemView) {
                tvPromoName.text = item.name
                val amount = item.minOfferPrice.formatWithSpaces()
                // Non-empty offers wrap the amount in the coupon_min_price_offer string; null or
                // empty offers show the plain amount.
                tvPromoPrice.text =
                    if (item.offers.isNullOrEmpty().not())
                        resources.getString(R.string.coupon_min_price_offer, amount)
                    else
                        amount
                // The bonus icon shows when payments is null or carries BON, while the ruble icon
                // needs RUB to be set.
                imageViewCurrencyBonSmall.isVisible = item.payments?.BON != null || item.payments == null
                imageViewCurrencyRubSmall.isVisible = item.payments?.RUB != null
                Glide.with(context)
                    .load(resolveMediaUrl(item.previewImage, context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                    .into(imgPromoImage)
                bindLabels(promoLabelsLayout, item.labels)
                // The listener sits on the whole row view and is replaced on each bind, so it
                // always reports the item bound last.
                setOnClickListener {
                    onItemClick(item, it)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        return PromoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_block_promo_sale,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Takes a copy of the given elements; an empty list leaves the block with no rows.
     */
    fun setItems(list: List<Product>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

}
