/*
 * Supplies images for Html text by handing back an empty placeholder at once and filling it when
 * Glide finishes loading the bitmap.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class HtmlImageGetter(
    private val resources: Resources,
    private val context: Context,
    private val width: Int
) : Html.ImageGetter {

    /**
     * The returned DeferredDrawable draws nothing until onResourceReady sets its inner drawable
     * and bounds.
     */
    override fun getDrawable(url: String): Drawable {
        val deferredDrawable = DeferredDrawable(resources, null)
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val drawable = BitmapDrawable(resources, resource)
                    // -1 keeps the bitmap's own width. The height keeps the aspect ratio: width
                    // 600 with an intrinsic 1200x800 gives 600 / 1.5 = 400.
                    val scaledWidth = if (width == -1) resource.width else width
                    val scaledHeight = (scaledWidth / (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight)).toInt()
                    drawable.setBounds(0, 0, scaledWidth, scaledHeight)
                    deferredDrawable.setDrawable(drawable)
                    deferredDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
                }

                // Nothing is released here, so the placeholder keeps its inner drawable.
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
        return deferredDrawable
    }

    class DeferredDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
        private var drawable: Drawable? = null
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }
    }
}
