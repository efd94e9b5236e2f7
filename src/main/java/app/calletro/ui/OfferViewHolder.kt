/*
 * Fills one offer row with the partner or expiry text, the title, a cropped and rounded preview
 * image, the price, the bonus badge and an icon shown when isLanbeZa is true. Each tap on the row
 * pushes the offer id into the click subject the adapter passed in.
 */
package app.calletro.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import subjects.ClickSubject
import com.jakewharton.rxbinding3.view.clicks
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.melrano.syrovel.R

class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Read once per holder. getDimension returns pixels as a Float, and the value is truncated to
     * Int for Glide's RoundedCorners.
     */
    private val cornerRadius = itemView.resources.getDimension(R.dimen.offers_image_corners_radius).toInt()

    fun bind(offer: Offer, offerClicks: ClickSubject<Long>) {
        // When getLeft() is non-null, it is formatted into the bonus_expires string. When it is
        // null, the partner name from getRequirePartnerName is shown.
        itemView.findViewById<TextView>(ViewIds.textViewPartnerInfo).text = offer.getLeft()?.let {
            itemView.context.getString(R.string.bonus_expires).format(it) ?: offer.getRequirePartnerName()
        } ?: offer.getRequirePartnerName()
        itemView.findViewById<TextView>(ViewIds.textViewDescription).text = offer.title
        itemView.findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(
            link = offer.preview,
            placeholderRes = R.drawable.ef_image_placeholder,
            transformations = listOf(
                CenterCrop(),
                RoundedCorners(cornerRadius)
            )
        )
        itemView.findViewById<TextView>(ViewIds.textViewPrice).isVisible = offer.price != null
        itemView.findViewById<TextView>(ViewIds.textViewPrice).text = itemView.context.getString(R.string.common_price_in_ruble).format(offer.price)
        // Each tap is mapped to this offer's id and passed to offerClicks, so listeners receive
        // the id and not the view.
        itemView.clicks()
            .map { offer.id }
            .subscribe(offerClicks::accept)
        itemView.findViewById<TextView>(ViewIds.textViewSaleBadgeValue).isVisible = offer.bonus != null
        itemView.findViewById<TextView>(ViewIds.textViewSaleBadgeValue).text = offer.bonus.toString()
        itemView.findViewById<ImageView>(ViewIds.imageViewLanbeZa).isVisible = offer.isLanbeZa
    }
}
