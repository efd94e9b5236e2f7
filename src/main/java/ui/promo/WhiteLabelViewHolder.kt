/*
 * Binds a white-label item into the large block layout. It adds a preview image to the same
 * seller, rating and labels fields as the compact row, and reports clicks by item id through
 * labelClicks.
 */
package ui.promo

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.bindLabels
import app.support.loadImage
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelItems
import ru.melrano.syrovel.R
import ui.binding.WhiteLabelBlockBinding

class WhiteLabelViewHolder(
    private val viewBinding: WhiteLabelBlockBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(label: WhiteLabelItems, labelClicks: PublishSubject<String>) {
        // The preview and the logo use different error placeholders, and only the logo is
        // center-cropped.
        viewBinding.previewImage.loadImage(link = label.image, errorRes = R.drawable.bg_common_picture_placeholder)
        viewBinding.logoImage.loadImage(link = label.seller.image, errorRes = R.drawable.bg_circle_placeholder_gray, transformations = listOf(CenterCrop()))
        viewBinding.subtitle.text = label.name
        viewBinding.title.text = label.seller.name
        // A missing rating shows zero stars. A null count is turned into the text "null" by
        // toString.
        viewBinding.ratingBar.rating = label.rating?.avg ?: 0f
        viewBinding.textViewRating.text = String.format(itemView.context.getString(R.string.rating_text, label.rating?.count.toString()))
        // Null and empty label lists hide the labels block.
        if (!label.labels.isNullOrEmpty()) {
            viewBinding.labelsContainer.root.isVisible = true
            bindLabels(viewBinding.labelsContainer.root, label.labels)
        } else {
            viewBinding.labelsContainer.root.isVisible = false
        }
        // Clicks are mapped to label.id, so the subject carries ids rather than items.
        viewBinding.root.clicks()
            .map { label.id }
            .subscribe(labelClicks)
    }
}
