/*
 * Binds one gift row: it sets the type and title texts, loads a cropped logo with rounded corners,
 * and sends the row's clicks into the adapter's shared stream.
 */
package offers.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gift
import ru.melrano.syrovel.R

class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once per holder from a dimension resource and truncated to whole pixels, so 8.6 px
     * becomes 8.
     */
    private val cornerRadius: Int = itemView.resources.getDimension(R.dimen.offers_image_corners_radius).toInt()

    fun bind(
        gift: Gift,
        giftClicks: PublishSubject<Long>
    ) {
        with(itemView) {
            findViewById<TextView>(ViewIds.type).text = gift.type
            findViewById<TextView>(ViewIds.title).text = gift.title
            // The placeholder shows while the image loads, and CenterCrop comes before
            // RoundedCorners in the list so the image fills the view before cornerRadius is
            // applied.
            findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(
                gift.image,
                placeholderRes = R.drawable.ef_image_placeholder,
                transformations =
                    listOf(CenterCrop(), RoundedCorners(cornerRadius))
            )
            // Clicks anywhere on the row view are mapped to the id of the gift passed to this bind
            // and pushed into the adapter's shared subject.
            this.clicks().map { gift.id }.subscribe(giftClicks)
        }
    }
}
