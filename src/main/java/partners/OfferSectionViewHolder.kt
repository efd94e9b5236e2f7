/*
 * Fills one offer-section row from an OffersSection. The partner name and section name go into the
 * title and subtitle, and the preview and a circular partner logo load with placeholder fallbacks.
 * Labels go into a container that is shown only when labels exist. Row taps are mapped to the
 * bound section and pushed into the subject the caller passes in.
 */
package partners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.bindLabels
import app.support.loadImage
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.partners.OffersSection
import ru.melrano.syrovel.R
import ui.binding.OfferGoodsItemBinding

class OfferSectionViewHolder(private val viewBinding: OfferGoodsItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(offer: OffersSection, offerClicks: PublishSubject<OffersSection>) {
        with(viewBinding) {
            titleView.text = offer.partnerName
            subtitleView.text = offer.name
            imageView.loadImage(offer.preview, R.color.mercury)
            logoView.loadImage(offer.partnerLogo, R.drawable.bg_circle_placeholder_gray, circle = true)
            // Null and empty label lists both take the else branch, which hides the container with
            // GONE so it takes no layout space.
            if (!offer.labels.isNullOrEmpty()) {
                bindLabels(viewnew.container, offer.labels)
                viewnew.container.visibility = View.VISIBLE
            } else {
                viewnew.container.visibility = View.GONE
            }
            root.clicks().map { offer }.subscribe(offerClicks)
        }
    }
}
