/*
 * Shows partner and offer banners on top of ItemListAdapter. Each bind loads the image, applies
 * card and text colours parsed from the item's strings and sets the name and text. A click pushes
 * the banner into the base class's itemSubject.
 */
package partners

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import com.google.android.material.imageview.ShapeableImageView
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferBanner
import ru.melrano.syrovel.R

class PartnerBannerAdapter :
    ItemListAdapter<PartnerAndOfferBanner, PartnerBannerAdapter.BannerViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_goods_for_view_pager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(inflateItem(parent))
    }

    inner class BannerViewHolder(view: View) : ItemViewHolder<PartnerAndOfferBanner>(view) {

        /**
         * Both defaults are captured once, when the holder is created and before any bind
         * recolours it. A recycled holder can then return to the layout colours when a later item
         * has no usable colour.
         */
        private val defaultCardColor = (itemView.findViewById(ViewIds.goodsCard) as CardView).cardBackgroundColor
        private val defaultTextColor = itemView.findViewById<TextView>(ViewIds.goodsName).textColors

        override fun bind(item: PartnerAndOfferBanner, position: Int, total: Int) {

            val imageView = itemView.findViewById<ShapeableImageView>(ViewIds.goodsPreviewBackgroundImage)
            var url = item.image
            imageView.loadImage(
                url,
                R.color.mercury,
                R.color.mercury
            )

            // An empty colour string, or one that Color.parseColor cannot read, such as a colour
            // name it does not know, restores the layout's card background.
            val cardColor = parseColorOrNull(item.color)
            if (cardColor != null) {
                (itemView.findViewById(ViewIds.goodsCard) as CardView).setCardBackgroundColor(
                    cardColor
                )
            } else {
                (itemView.findViewById(ViewIds.goodsCard) as CardView).setCardBackgroundColor(defaultCardColor)
            }

            // Same rule for the text colour: an empty or unparseable value restores the layout's
            // text colour.
            val textColor = parseColorOrNull(item.textColor)
            if (textColor != null) {
                itemView.findViewById<TextView>(ViewIds.goodsName)
                    .setTextColor(textColor)
            } else {
                itemView.findViewById<TextView>(ViewIds.goodsName).setTextColor(defaultTextColor)
            }

            itemView.findViewById<TextView>(ViewIds.goodsName).text = item.name
            itemView.findViewById<TextView>(ViewIds.goodsText).text = item.text

            // The listener is replaced on every bind, so a click always reports the item bound
            // most recently.
            itemView.setOnClickListener {
                onItemClicked(item, it)
            }
        }

        private fun parseColorOrNull(value: String): Int? {
            // An empty string returns null here without reaching parseColor.
            if (value.isEmpty()) return null
            return try {
                // parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names. For example,
                // "#FF0000" gives opaque red, 0xFFFF0000.
                Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        private fun onItemClicked(item: PartnerAndOfferBanner, view: View) {
            itemSubject.accept(item)
        }
    }
}
