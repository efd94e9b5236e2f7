/*
 * Fills one offer card with the partner name, the title and a preview image, and shows the club
 * badge only for offers where isLanbeZa is true. Tapping the card publishes the whole Offer into
 * offerClicks.
 */
package app.bonuses.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as f0_2
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as g_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as k_2
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.melrano.syrovel.R

class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Read once per holder from resources and reused for every bind; toInt drops any fraction of
     * the pixel size.
     */
    private val cornerRadius = itemView.resources.getDimension(R.dimen.offers_image_corners_radius).toInt()

    fun bind(
            offer: Offer,
            offerClicks: PublishSubject<Offer>
    ) {
        itemView.findViewById<TextView>(ViewIds.textViewPartnerName).text = offer.getRequirePartnerName()
        itemView.findViewById<TextView>(ViewIds.textViewDescription).text = offer.title

        // The transformations are listed as a center crop followed by corners rounded by
        // cornerRadius.
        itemView.findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(
                offer.preview,
                R.drawable.ef_image_placeholder,
                transformations = listOf<g_2>(k_2(), f0_2(cornerRadius))
        )
        // Set both ways because the row may be reused for an offer with a different isLanbeZa.
        itemView.findViewById<ImageView>(ViewIds.imageViewClub).visibility =
                if (offer.isLanbeZa) View.VISIBLE else View.GONE

        itemView.clicks().map {
            offer
        }.subscribe(offerClicks)
    }
}
