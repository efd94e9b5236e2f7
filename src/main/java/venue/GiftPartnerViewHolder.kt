/*
 * Shows a gift partner's avatar, title and website, and reports the partner when the item is
 * tapped. Image and link are optional: a null or empty value hides the matching view instead of
 * loading or showing it.
 */
package venue

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadAvatar
import app.support.normalizeUrl
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.GiftPartner

class GiftPartnerViewHolder(
    itemView: View,
    private val onPartnerLinkClicked: Consumer<GiftPartner>
) : DetailedEventViewHolder(itemView) {

    private fun onPartnerClicked(giftPartner: GiftPartner, view: View) {
        onPartnerLinkClicked.accept(giftPartner)
    }

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        val block = detailedEventBlock as? DetailedEventBlock.GiftPartnershipBlock ?: return
        val giftPartner = block.giftPartner
        // The whole item is clickable. Each bind replaces the listener, so a tap reports the
        // partner that is currently bound.
        itemView.setOnClickListener { onPartnerClicked(giftPartner, it) }
        with(itemView) {
            val image = giftPartner.image
            when {
                // Visibility is set in both branches because an earlier bind may have hidden this
                // recycled view.
                image.isNullOrEmpty() -> findViewById<AppCompatImageView>(ViewIds.imageViewAvatar).visibility =
                    View.GONE
                else -> {
                    findViewById<AppCompatImageView>(ViewIds.imageViewAvatar).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(ViewIds.imageViewAvatar).loadAvatar(image)
                }
            }
            findViewById<TextView>(ViewIds.textViewCompanyTitle).text = giftPartner.title
            val link = giftPartner.link
            when {
                link.isNullOrEmpty() -> findViewById<TextView>(ViewIds.textViewCompanyWebsite).visibility =
                    View.GONE
                else -> {
                    // When the link is empty, the previous website text stays in the view but is
                    // hidden.
                    findViewById<TextView>(ViewIds.textViewCompanyWebsite).text = link.normalizeUrl()
                    findViewById<TextView>(ViewIds.textViewCompanyWebsite).visibility = View.VISIBLE
                }
            }
        }
    }
}
