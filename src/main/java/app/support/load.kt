package app.support

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads the image at [url] into this view with Glide. [placeholder] shows while loading, [error]
 * (the placeholder unless given) when loading fails or the url is null; [shouldRound] crops to a
 * circle and [fade] cross-fades the loaded image in.
 */
fun ImageView.load(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = placeholder,
    shouldRound: Boolean = false,
    fade: Boolean = false
) {
    var request = Glide.with(this).load(url)
    if (placeholder != null) request = request.placeholder(placeholder)
    if (error != null) request = request.error(error).fallback(error)
    if (shouldRound) request = request.circleCrop()
    if (fade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
}
