package ru.cynetro.syrovel.presentation.views.dotsIndicator

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Shows the drawable in the view, replacing any image or resource set before.
 */
fun ImageView.bindDrawable(drawable: Drawable) {
    setImageDrawable(drawable)
}
