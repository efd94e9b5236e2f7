/*
 * Shows offer items in one of three layouts chosen for the whole list by viewType, not per item.
 * getItemViewType turns that setting into an int code, onCreateViewHolder uses the code to pick a
 * layout, and bind uses it again to skip the preview image for the short layout. setItems replaces
 * the contents and redraws every row. Taps on an item's offer layout reach itemClickListener.
 */
package ui.lanbeza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.bindLabels
import app.support.dpToPx
import app.support.numberToPlainString
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem
import ru.cynetro.syrovel.presentation.views.RatingBarSvg
import ru.melrano.syrovel.R

class OfferBlockAdapter : RecyclerView.Adapter<OfferBlockAdapter.OfferViewHolder>() {

    /**
     * getItemViewType reads this for every position, and null falls back to the row layout, so
     * setting it to null gives the same result as ITEMS_BLOCK_ROW.
     */
    var viewType: OfferListType? = OfferListType.ITEMS_BLOCK_ROW
    /**
     * Gets the bound item when its offer layout is tapped; while it is null, taps do nothing.
     */
    var itemClickListener: ((ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem) -> Unit)? =
        null

    inner class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The two name lookups use ?. and so allow a layout without those views; the later lookups
         * for the rating, the labels and the offer layout expect every layout to contain them.
         */
        fun bind(product: ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem) {
            itemView.findViewById<TextView>(ViewIds.textViewPartnerName)?.text = product.partnerName
            itemView.findViewById<TextView>(ViewIds.textViewOfferName)?.text = product.name
            // The short layout has no preview image
            if (getItemViewType(bindingAdapterPosition) != SHORT_OFFER_VIEW_TYPE) {
                // The preview is center-cropped first and then rounded with 13 dp corners, which
                // dpToPx turns into pixels; the placeholder shows until loading finishes.
                Glide.with(itemView.context)
                    .load(
                        resolveMediaUrl(
                            product.previewImage,
                            itemView.context
                        )
                    )
                    .placeholder(R.drawable.bg_coupon_image_placeholder)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(13.dpToPx())
                    )
                    .into(itemView.findViewById<ImageView>(ViewIds.imageViewPreview))
            }

            // The partner logo loads in all three layouts and is cropped to a circle.
            Glide.with(itemView.context)
                .load(
                    resolveMediaUrl(
                        product.partnerLogo,
                        itemView.context
                    )
                )
                .placeholder(R.drawable.ic_coupon_circle_placeholder)
                .circleCrop()
                .into(itemView.findViewById<AppCompatImageView>(ViewIds.imageViewPartnerLogo))
            bindLabels(itemView.findViewById(ViewIds.layoutLabels), product.labels)
            val rating = product.rating
            // Both branches set visibility, so a recycled view that showed a rated item hides its
            // stars and count when bound to an unrated one.
            if (rating != null) {
                itemView.findViewById<RatingBarSvg>(ViewIds.ratingBar).visibility = View.VISIBLE
                itemView.findViewById<RatingBarSvg>(ViewIds.ratingBar)
                    .setRating(rating.avg)
                itemView.findViewById<TextView>(ViewIds.textViewRating).visibility = View.VISIBLE
                // The count follows a slash: if numberToPlainString renders the count as X, the
                // view shows "/ X".
                itemView.findViewById<TextView>(ViewIds.textViewRating).text =
                    "/ ${rating.count.numberToPlainString()}"
            } else {
                itemView.findViewById<RatingBarSvg>(ViewIds.ratingBar).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.textViewRating).visibility = View.GONE
            }
            val relative = itemView.findViewById<RelativeLayout>(ViewIds.layoutOffer)
            // The listener goes on layoutOffer, not on itemView, so only taps inside that layout
            // count; itemClickListener is read at tap time, so replacing it later still works.
            relative.setOnClickListener {
                itemClickListener?.invoke(product)
            }
        }
    }

    /**
     * The adapter owns this list and only setItems changes it.
     */
    private val items = mutableListOf<OfferBlockItem>()

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any other code, including ROW_OFFER_VIEW_TYPE (0), falls to the row layout.
        val item = when (viewType) {
            SINGLE_OFFER_VIEW_TYPE -> R.layout.item_list_block_sber_club_single_offer
            SHORT_OFFER_VIEW_TYPE -> R.layout.item_list_block_sber_club_short_offer
            else -> R.layout.item_list_block_sber_club_row_offer
        }
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only so the layout params get resolved.
        val view = inflater.inflate(
            item,
            parent,
            false
        )
        return OfferViewHolder(view)
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter;
     * notifyDataSetChanged rebinds all rows, which is also how a changed viewType shows up.
     */
    fun setItems(list: List<OfferBlockItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {

        // position is ignored, so every row shares one code; for example ITEMS_LIST gives 2, which
        // selects the short layout and skips the preview load.
        return viewType?.run {
            when (this) {
                OfferListType.ITEMS_BLOCK_ROW -> ROW_OFFER_VIEW_TYPE
                OfferListType.ITEMS_BIG_PREVIEW -> SINGLE_OFFER_VIEW_TYPE
                OfferListType.ITEMS_LIST -> SHORT_OFFER_VIEW_TYPE
            }
        }
            ?: ROW_OFFER_VIEW_TYPE
    }

    /**
     * The codes only need to be distinct; getItemViewType returns them and both onCreateViewHolder
     * and bind compare against them.
     */
    companion object {
        private const val ROW_OFFER_VIEW_TYPE = 0
        private const val SINGLE_OFFER_VIEW_TYPE = 1
        private const val SHORT_OFFER_VIEW_TYPE = 2
    }
}
