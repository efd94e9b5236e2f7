/*
 * Animates a view's height between zero and its content height by rewriting layoutParams.height on
 * every frame of a custom Animation and requesting layout. Collapse starts from the current
 * measured height and ends at height 0 with the view GONE. Expand measures the wrap-content height
 * at the parent's inner width, makes the view visible, grows it and ends at WRAP_CONTENT. A
 * duration of -1 selects one millisecond per dp of travel.
 */
package app.animation

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimator {

    fun collapse(view: View, duration: Long) {
        // Result of the last measure pass; a view that has not been measured gives 0 here.
        val viewHeight = view.measuredHeight

        val animation = CollapseAnimation(view, viewHeight)
        // -1 derives the duration from the height in dp
        if (duration != -1L) {
            animation.duration = duration
        } else {
            // Example: 300 px at density 2.0 gives 150 ms.
            animation.duration = (viewHeight / view.context.resources.displayMetrics.density).toLong()
        }
        view.startAnimation(animation)
    }

    fun expand(view: View, duration: Long) {
        measureWrapContent(view)
        expandTo(view, duration, view.measuredHeight)
    }

    private fun measureWrapContent(view: View) {
        val parent = view.parent as? View
        // A missing parent, or one not yet laid out, yields 0, which selects an unspecified width
        // below.
        val parentWidth = if (parent != null) parent.width - parent.paddingLeft - parent.paddingRight else 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        // An unspecified height lets measuredHeight report the full content height at that width.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    fun expandTo(view: View, duration: Long, height: Int) {
        measureWrapContent(view)
        // Starting height before the first frame; each frame then replaces it.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = ExpandAnimation(view, height)
        // -1 derives the duration from the height in dp
        if (duration != -1L) {
            animation.duration = duration
        } else {
            animation.duration = (height / view.context.resources.displayMetrics.density).toLong()
        }
        view.startAnimation(animation)
    }

    private class ExpandAnimation(private val view: View,
                                  private val targetHeight: Int): Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.height = if (interpolatedTime == 1f) {
                // Ending at WRAP_CONTENT rather than the fixed target lets the view keep resizing
                // with later content changes. Midway, a target of 200 at time 0.5 gives 100.
                WRAP_CONTENT
            } else {
                (targetHeight * interpolatedTime).toInt()
            }
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    private class CollapseAnimation(private val view: View,
                                    private val height: Int): Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.layoutParams.height = 0
                view.visibility = View.GONE
            } else {
                view.layoutParams.height = height - (height * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
