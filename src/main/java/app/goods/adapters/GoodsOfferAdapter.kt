/*
 * Shows GoodsOffer cards in a list built on ItemListAdapter. onCreateViewHolder inflates the
 * layout named by getLayoutRes through inflateItem and wraps it in a GoodsOfferViewHolder. bind
 * fills the offer image, the round partner logo, the partner name, the title and the label icon,
 * and sends a tap on the whole row through itemSubject with the bound offer.
 */
package app.goods.adapters

import android.view.View
import android.view.ViewGroup
import app.support.bindLabels
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as f0_2
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as g_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as k_2
import kotlinx.android.synthetic.main.item_list_goods_for_bonuses.view.*
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsOffer
import ru.melrano.syrovel.R

class GoodsOfferAdapter : ItemListAdapter<GoodsOffer, GoodsOfferAdapter.GoodsOfferViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_list_goods_for_bonuses

    inner class GoodsOfferViewHolder(view: View) : ItemViewHolder<GoodsOffer>(view) {

        override fun bind(item: GoodsOffer, position: Int, extra: Int) {
            with(itemView) {
                // Clipping to the outline keeps the image inside the shape of the view's
                // background.
                itemGoodsImage.clipToOutline = true
                // Glide applies the transformations in list order: CenterCrop first crops to the
                // view's size, then RoundedCorners rounds it with a 24 px radius. In the reverse
                // order, the crop would cut the rounded corners off again.
                itemGoodsImage.loadImage(item.image,
                    placeholderRes = R.color.mercury,
                    errorRes = R.color.mercury,
                    transformations = listOf<g_2>(
                        k_2(),
                        f0_2(24)
                    )
                )
                // A missing or failed logo falls back to a gray circle drawable, and circle = true
                // crops the loaded image to a circle.
                itemCircleLogo.loadImage(item.partnerLogo,
                    errorRes = R.drawable.bg_circle_placeholder_gray,
                    circle = true
                )
                itemPartnerName.text = item.partnerName
                itemTitle.text = item.title

                // Labels are bound and the icon shown only for a non-null, non-empty list;
                // otherwise the icon is hidden.
                item.labels?.takeIf { it.isNotEmpty() }?.let {
                    bindLabels(itemNewGoodsIcon, item.labels)
                    itemNewGoodsIcon.visibility = View.VISIBLE
                } ?: run { itemNewGoodsIcon.visibility = View.GONE }
                // The listener is set again on every bind and captures the current item, so a
                // recycled row reports the offer it shows now.
                setOnClickListener { itemSubject.accept(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsOfferViewHolder = GoodsOfferViewHolder(inflateItem(parent))

}
