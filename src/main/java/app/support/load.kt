package app.support

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads the image at url into this view with Glide: optional placeholder and error drawables,
 * cropped to a circle when shouldRound, cross-faded in when fade.
 */
fun ImageView.load(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    shouldRound: Boolean = false,
    fade: Boolean = false
) {
    var request = Glide.with(this).load(url)
    if (placeholder != null) request = request.placeholder(placeholder)
    if (error != null) request = request.error(error)
    if (shouldRound) request = request.circleCrop()
    if (fade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
}
