/*
 * Fills the views of one event card from an Event, looking each view up by id on every bind. The
 * subtitle, the price and the rating are shown only when present and are otherwise GONE. The
 * online label follows isOnline. The preview image is center-cropped and its corners are rounded
 * to the default card radius.
 */
package impressions2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.support.fromHtml
import app.support.loadImage
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R
import ru.melrano.syrovel.R.id as ViewIds

class EventCardBinder(private val itemView: View) {

    private val context = itemView.context

    /**
     * Read once per binder, in pixels, and used in the image's RoundedCorners transformation.
     */
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.default_card_radius)

    fun bind(event: Event) {
        // A null or empty subtitle hides the subtype view with GONE; any other subtitle is shown
        // as it is.
        event.subtitle.takeUnless { it.isNullOrEmpty() }?.let {
            itemView.findViewById<TextView>(ViewIds.textViewEventSubtype)
                    .visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.textViewEventSubtype)
                    .text = it
        } ?: run { itemView.findViewById<TextView>(ViewIds.textViewEventSubtype).visibility = View.GONE }

        itemView.findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(
                link = event.previewImage,
                placeholderRes = R.drawable.bg_common_picture_placeholder,
                transformations = listOf(CenterCrop(), RoundedCorners(cornerRadius))
        )

        // With no price the price view is hidden; otherwise it shows the price after the event's
        // prefix.
        event.price?.let {
            itemView.findViewById<PriceView>(ViewIds.priceView).apply {
                visibility = View.VISIBLE
                showPrice(prefix = event.pricePrefix, price = it)
            }
        } ?: run { itemView.findViewById<PriceView>(ViewIds.priceView).visibility = View.GONE }

        itemView.findViewById<TextView>(ViewIds.textViewIsOnline).visibility =
                if (event.isOnline) View.VISIBLE else View.GONE

        itemView.findViewById<TextView>(ViewIds.textViewEventTitle).text = event.title?.fromHtml()

        itemView.findViewById<TextView>(ViewIds.textViewRating).apply {
            // The rating text is set even when it is empty and the view is hidden.
            visibility = if (event.rateDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = event.rateDescription
        }
    }
}
