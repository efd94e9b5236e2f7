/*
 * Scales the ImageView's drawable to the view's measured width and keeps the drawable's bottom
 * edge on the view's bottom edge.
 */
package app.analytics3

import android.graphics.Matrix
import android.widget.ImageView

class ImageFitMatrix(imageViewSource: ImageView) : Matrix() {
    init {
        val intrinsicW = imageViewSource.drawable.intrinsicWidth
        val intrinsicH = imageViewSource.drawable.intrinsicHeight

        val imageW: Int = imageViewSource.measuredWidth
        val imageH: Float = imageViewSource.measuredHeight.toFloat()

        val scale = imageW / intrinsicW.toFloat()

        val moveX = 0f
        val moveY = imageH - intrinsicH

        setTranslate(moveX, moveY)
        // The pivot (0, imageH) keeps the bottom edge fixed while scaling.
        postScale(
            scale, scale,
            0f, imageH
        )
    }
}
