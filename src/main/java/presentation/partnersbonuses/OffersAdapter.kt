/*
 * Binds OffersList items into grid cells. Each cell shows a rounded preview, a round partner logo,
 * the partner and offer names and an optional label icon, and reports taps with the bound item.
 */
package presentation.partnersbonuses

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.support.bindLabels
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.android.synthetic.main.item_list_goods_for_bonuses.view.*
import ru.cynetro.syrovel.domain.entities.partners.OffersList
import ru.melrano.syrovel.R

class OffersAdapter(

) : ItemListAdapter<OffersList, OffersAdapter.OfferViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_list_goods_for_bonuses

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferViewHolder(inflateItem(parent))

    /**
     * The holder is inner so that bind can reach the adapter's itemSubject.
     */
    inner class OfferViewHolder(view: View) : ItemViewHolder<OffersList>(view) {

        override fun bind(item: OffersList, position: Int, itemsCount: Int) {
            with(itemView) {
                // Clips the image to the view's outline so that it follows the shape of the cell.
                itemGoodsImage.clipToOutline = true
                itemGoodsImage.loadImage(
                    item.preview,
                    placeholderRes = R.color.mercury,
                    errorRes = R.color.mercury,
                    transformations = listOf(
                        CenterCrop(),
                        RoundedCorners(24)
                    )
                )

                itemCircleLogo.loadImage(
                    item.partnerLogo,
                    circle = true,
                    errorRes = R.drawable.bg_circle_placeholder_gray
                )

                partnerName.text = item.partnerName

                itemName.text = item.name

                // The else branch hides the icon so a recycled holder does not keep the label icon
                // of an earlier item.
                if (item.labels.isNotEmpty())
                    bindLabels(itemNewGoodsIcon, item.labels) else itemNewGoodsIcon.isVisible = false

                // The listener is set again on every bind, so it always sends the item that is
                // currently shown.
                setOnClickListener {
                    itemSubject.accept(item)
                }
            }
        }
    }
}
