/*
 * Shows promo offers in one layout, with name, partner, labels and a rounded preview. setItems
 * replaces the contents and redraws everything. Taps anywhere on an item go to itemClickListener.
 * When the list holds more than one item as a holder is created, that holder is narrowed to a
 * share of the display width.
 */
package ui.lanbeza

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.bindLabels
import app.support.resolveMediaUrl
import app.support.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem
import ru.melrano.syrovel.R

class PromoBlockAdapter : RecyclerView.Adapter<PromoBlockAdapter.PromoViewHolder>() {
    var itemClickListener: ((ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem) -> Unit)? =
        null

    inner class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OfferBlockItem) {
            // Plain lookups without ?.: the promo layout has to contain every view used here.
            itemView.findViewById<TextView>(ViewIds.textViewPromoName).text = item.name

            itemView.findViewById<TextView>(ViewIds.textViewPromoPartnerName).text = item.partnerName
            bindLabels(itemView.findViewById<LinearLayoutCompat>(ViewIds.layoutPromoLabels), item.labels)
            Glide.with(
                itemView.context
            )
                .load(
                    resolveMediaUrl(
                        item.previewImage,
                        itemView.context
                    )
                )
                .placeholder(R.drawable.bg_common_picture_placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(6.dpToPx())
                )
                .into(itemView.findViewById<ImageView>(ViewIds.imageViewPromoPreview))
            // The whole item view takes the tap, and the listener is read at tap time.
            itemView.setOnClickListener {
                itemClickListener?.invoke(item)
            }
        }
    }

    private val items = mutableListOf<OfferBlockItem>()

    /**
     * Uses the full display width from system resources, not the parent's width: a 1080 px display
     * gives (1080 * 0.65).toInt() = 702 px.
     */
    private fun applyPromoWidth(view: View) {
        val params = view.layoutParams
        params.width = (Resources.getSystem().displayMetrics.widthPixels * 0.65).toInt()
        view.layoutParams = params
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_list_lanbeza_offer_promo_block,
            parent,
            false
        )
        // With several promos each one takes part of the screen width
        if (itemCount > 1) {
            applyPromoWidth(view)
        }
        return PromoViewHolder(view)
    }

    /**
     * Copies the elements and redraws all rows.
     */
    fun setItems(list: List<OfferBlockItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
