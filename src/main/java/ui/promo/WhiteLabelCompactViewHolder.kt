/*
 * Binds a white-label item into the compact list row: seller logo, names, rating and optional
 * labels. A click on the row publishes the item's id into the shared labelClicks subject.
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
import ui.binding.WhiteLabelListItemBinding

class WhiteLabelCompactViewHolder(
    private val viewBinding: WhiteLabelListItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(label: WhiteLabelItems, labelClicks: PublishSubject<String>) {
        viewBinding.logoImage.loadImage(link = label.seller.image, errorRes = R.drawable.bg_circle_placeholder_gray, transformations = listOf(CenterCrop()))
        // Null and empty label lists hide the labels block.
        if (!label.labels.isNullOrEmpty()) {
            viewBinding.labels.root.isVisible = true
            bindLabels(viewBinding.labels.root, label.labels)
        } else {
            viewBinding.labels.root.isVisible = false
        }
        viewBinding.subtitleText.text = label.name
        viewBinding.titleText.text = label.seller.name
        // A missing rating shows zero stars. The count goes through toString, so a null count
        // becomes the text "null".
        viewBinding.ratingBar.rating = label.rating?.avg ?: 0f
        viewBinding.ratingText.text = String.format(itemView.context.getString(R.string.rating_text, label.rating?.count.toString()))
        // Each click on the root maps to this item's id and is forwarded to labelClicks, so that
        // subject's subscribers receive ids from every bound row.
        viewBinding.root.clicks()
            .map { label.id }
            .subscribe(labelClicks)
    }
}
