/*
 * Shows an animated progress indicator: once the view finishes inflating, it loads a fixed
 * animated vector drawable resource, sets it as its image and starts the animation.
 */
package ru.cynetro.syrovel.presentation.syrovel_3_0.commons

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ru.melrano.syrovel.R

class CircleProgressViewLikeIOS @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val progressDrawableRes: Int = R.drawable.ic_progress_main_animated_green

    /**
     * The framework calls this only when the view is inflated from XML, so a view created in code
     * never gets the drawable or starts it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val drawable = ContextCompat.getDrawable(context, progressDrawableRes) as AnimatedVectorDrawable
        setImageDrawable(drawable)
        drawable.start()
    }
}
