/*
 * Shows ListBanner cards in a list built on ItemListAdapter. Each view holder saves the layout's
 * default card and text colours once, when it is created. bind loads the background image, applies
 * the banner's colour strings or falls back to those saved defaults, sets the texts, and sends
 * taps through itemSubject with the bound banner.
 */
package app.goods.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import kotlinx.android.synthetic.main.item_goods_for_view_pager.view.*
import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner
import ru.melrano.syrovel.R

class ListBannerAdapter : ItemListAdapter<ListBanner, ListBannerAdapter.ListBannerViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_goods_for_view_pager

    inner class ListBannerViewHolder(view: View) : ItemViewHolder<ListBanner>(view) {

        /**
         * These colours are read before any bind changes them. A reused holder can then go back to
         * them, where reading at bind time would return the previous banner's colour.
         */
        private val defaultCardColor = view.bannerCard.cardBackgroundColor
        /**
         * A ColorStateList keeps the colours for every view state, not just the default one.
         */
        private val defaultTextColors = view.bannerPartnerName.textColors

        override fun bind(item: ListBanner, position: Int, extra: Int) {
            with(itemView) {
                // The same colour fills the view while loading and after a failed load.
                goodsPreviewBackgroundImage.loadImage(item.image, placeholderRes = R.color.mercury, errorRes = R.color.mercury)
                // An empty string skips parsing and restores the layout's colour;
                // Color.parseColor throws IllegalArgumentException on any text it cannot parse.
                if (item.bannerColor.isNotEmpty()) {
                    bannerCard.setCardBackgroundColor(Color.parseColor(item.bannerColor))
                } else {
                    bannerCard.setCardBackgroundColor(defaultCardColor)
                }
                if (item.textColor.isNotEmpty()) {
                    bannerPartnerName.setTextColor(Color.parseColor(item.textColor))
                } else {
                    bannerPartnerName.setTextColor(defaultTextColors)
                }
                bannerPartnerName.text = item.partnerName
                bannerSubtitle.text = item.subtitle
                // The listener is set again on each bind, so a tap reports the banner that the
                // recycled row shows now.
                setOnClickListener { itemSubject.accept(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListBannerViewHolder = ListBannerViewHolder(inflateItem(parent))

}
