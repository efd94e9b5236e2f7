/*
 * Shows one selectable gift image thumbnail: the frame's selected state follows the item flag, and
 * the picture is loaded center-cropped with rounded corners. A tap first runs the doOnClick
 * callback, then emits the item into the shared subject, so the adapter's selection is updated
 * before any clickStream subscriber sees the tap.
 */
package giftcertificate.ui

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.dpToPx
import app.support.setImage
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.melrano.syrovel.R

class GiftImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: GiftCertificateDetail.GiftImage,
        itemClicks: PublishSubject<GiftCertificateDetail.GiftImage>,
        doOnClick: (GiftCertificateDetail.GiftImage) -> Unit
    ) {
        itemView.findViewById<FrameLayout>(ViewIds.frameGiftSmall).isSelected = item.isSelected
        // The same placeholder drawable is used while loading and when loading fails; the corner
        // radius is 8 dp converted to pixels.
        itemView.findViewById<ShapeableImageView>(ViewIds.imageViewGiftsSmall).setImage(
            image = item.image,
            placeholder = R.drawable.bg_gift_certificates_image_small_placeholder,
            errorImage = R.drawable.bg_gift_certificates_image_small_placeholder,
            transformations = listOf(CenterCrop(), RoundedCorners(8.dpToPx()))
        )
        itemView.clicks().map {
            doOnClick(item)
            item
        }.subscribe(itemClicks)
    }

}
