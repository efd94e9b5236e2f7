/*
 * Shows offer blocks as either big or small cards, chosen for the whole list by one flag rather
 * than per item. The flag sets the view type, which picks the layout and holder in
 * onCreateViewHolder. onBindViewHolder uses the same view type to choose its cast. Both holders
 * fill text, labels and a rounded image, and the big one also shows a round partner image. A card
 * click goes to the coupon or stock callback depending on the block type.
 */
package app.partners

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import app.support.dpToPx

import ru.cynetro.syrovel.domain.entities.mainBlocks.MainLanbeZaBlockItem
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.melrano.syrovel.R

import ru.melrano.syrovel.R.id as ViewIds
import app.support.bindLabels
import app.support.loadImage
import app.support.resolveMediaUrl

class LanbeZaBlocksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<MainLanbeZaBlockItem>()
    /**
     * True by default, so the big layout is used until setBigCards(false) is called.
     */
    private var bigCards = true

    var onCouponClick: ((String) -> Unit)? = null
    var onStockClick: ((String) -> Unit)? = null

    /**
     * Sets the width to 93% of the full display width in whole pixels, e.g. 1004 px on a 1080 px
     * screen.
     */
    private fun setCardWidth(view: View) {
        val width = (Resources.getSystem().displayMetrics.widthPixels)
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply { this.width = (width * .93).toInt() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val view = view.inflate(R.layout.item_list_lanbeza_block_big, parent, false)
                // Only big cards are narrowed, and only when the list holds more than one item at
                // the time the holder is created. Small cards keep the width from their layout.
                if (itemCount > 1) {
                    setCardWidth(view)
                }
                BigBlockHolder(view)
            }
            1 -> {
                val view = view.inflate(R.layout.item_list_lanbeza_block_small, parent, false)
                SmallBlockHolder(view)
            }
            else -> {
                // getItemViewType returns only 0 or 1, so no current position reaches this branch.
                throw IllegalArgumentException("Unknown view type")
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as BigBlockHolder).bind(items[position])
            1 -> (holder as SmallBlockHolder).bind(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<MainLanbeZaBlockItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter, so call it before setItems, whose notifyDataSetChanged
     * makes the new card size take effect.
     */
    fun setBigCards(bigCards: Boolean) {
        this.bigCards = bigCards
    }

    // 0 is the big card layout, 1 the small one
    override fun getItemViewType(position: Int): Int {
        return if (bigCards) 0 else 1
    }

    inner class SmallBlockHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: MainLanbeZaBlockItem) {
            itemView.findViewById<TextView>(ViewIds.textViewPartnerNameSmall).text = item.partnerName
            itemView.findViewById<TextView>(ViewIds.textViewTitleSmall).text = item.title
            itemView.findViewById<ImageView>(ViewIds.imageViewLogoSmall).apply {
                visibility = View.VISIBLE
            }

            // Fills the label container from the item's labels.
            bindLabels(itemView.findViewById<LinearLayoutCompat>(ViewIds.layoutLabels), item.labels)

            Glide.with(itemView.context)
                .load(resolveMediaUrl(item.image, itemView.context))
                .placeholder(R.drawable.bg_common_picture_placeholder)
                .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                .into(itemView.findViewById<ImageView>(ViewIds.imageViewLogoSmall))

            // Coupons get a key made of the section id and the item id joined by a slash: section
            // 5 and id 12 give 5/12. Stocks get the item id alone, and any other block type
            // ignores the click.
            itemView.setOnClickListener {
                when (item.blockType) {
                    OfferBlockType.COUPON -> {
                        onCouponClick?.invoke("${item.sectionId}/${item.id}")
                    }
                    OfferBlockType.STOCK -> {
                        onStockClick?.invoke(item.id)
                    }
                    else -> {}
                }
            }
        }
    }

    inner class BigBlockHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: MainLanbeZaBlockItem) {
            itemView.findViewById<TextView>(ViewIds.textViewTitleBig).text = item.title
            itemView.findViewById<TextView>(ViewIds.textViewPartnerNameBig).text = item.partnerName
            itemView.findViewById<ImageView>(ViewIds.imageViewLogoBig)
                .apply { visibility = View.VISIBLE }

            bindLabels(itemView.findViewById<LinearLayoutCompat>(ViewIds.layoutLabels), item.labels)

            Glide.with(itemView.context)
                .load(resolveMediaUrl(item.image, itemView.context))
                .placeholder(R.drawable.bg_common_picture_placeholder)
                .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                .into(itemView.findViewById<ImageView>(ViewIds.imageViewLogoBig))

            // Only the big card shows the partner image. It is loaded as a circle, with the avatar
            // placeholder passed for both drawable arguments.
            itemView.findViewById<ImageView>(ViewIds.imageViewPartnerImage).loadImage(
                item.partnerImage,
                R.drawable.bg_avatar_placeholder,
                R.drawable.bg_avatar_placeholder,
                circle = true
            )

            // Clicks are routed the same way as on the small card.
            itemView.setOnClickListener {
                when (item.blockType) {
                    OfferBlockType.COUPON -> {
                        onCouponClick?.invoke("${item.sectionId}/${item.id}")
                    }
                    OfferBlockType.STOCK -> {
                        onStockClick?.invoke(item.id)
                    }
                    else -> {}
                }
            }
        }
    }

}
