package app.support

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation

/**
 * Loads the image url with Glide: the placeholder shows while loading and for a null url, the
 * error image when loading fails, and the transformations apply in the given order.
 */
fun ImageView.setImage(
    image: String?,
    @DrawableRes placeholder: Int,
    @DrawableRes errorImage: Int = placeholder,
    transformations: List<Transformation<Bitmap>> = emptyList()
) {
    var request = Glide.with(this)
        .load(image)
        .placeholder(placeholder)
        .fallback(placeholder)
        .error(errorImage)
    if (transformations.isNotEmpty()) {
        request = request.transform(MultiTransformation(transformations))
    }
    request.into(this)
}
