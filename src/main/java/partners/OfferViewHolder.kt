/*
 * Binds an Offer into a row view inflated by the adapter, looking up the title, image, logo and
 * label views by id on every bind rather than holding references. Offer previews and partner logos
 * load with separate placeholders. Labels are bound into the viewNew view when present. Taps emit
 * the bound Offer through the shared subject.
 */
package partners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.bindLabels
import app.support.loadImage
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.Offer
import ru.melrano.syrovel.R

class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(offer: Offer, offerClicks: PublishSubject<Offer>) {
        itemView.findViewById<TextView>(ViewIds.title).text = offer.title
        val image = itemView.findViewById<ShapeableImageView>(ViewIds.image)
        image.loadImage(offer.preview, R.drawable.ef_image_placeholder)
        val logo = itemView.findViewById<ImageView>(ViewIds.logo)
        // A null partner gives loadImage a null image reference along with the circle placeholder.
        logo.loadImage(offer.partner?.image, R.drawable.ic_circle_placeholder)
        if (!offer.lables.isNullOrEmpty()) {
            bindLabels(itemView.findViewById<View>(ViewIds.viewNew), offer.lables)
        } else {
            itemView.findViewById<View>(ViewIds.viewNew).visibility = View.GONE
        }
        // Each tap is mapped to the offer captured at this bind, so subscribers receive the row's
        // model rather than a position.
        itemView.clicks().map { offer }.subscribe(offerClicks)
    }
}
