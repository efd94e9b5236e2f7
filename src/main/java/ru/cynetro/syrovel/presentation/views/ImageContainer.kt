/*
 * Inflates view_image_container into itself when created, so the views of that layout become
 * direct children of this ConstraintLayout.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melrano.syrovel.R

class ImageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_image_container, this)
    }
}
