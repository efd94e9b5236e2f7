/*
 * Rotates a view by setting its rotation property on each animation frame. rotateIn turns it from
 * 0 to the given angle, and rotateOut turns it from that angle back to 0. The final rotation stays
 * on the view after the animation ends, and the duration is used exactly as given.
 */
package app.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class RotationAnimator {

    private class RotationAnimation(private val forward: Boolean,
                                    private val view: View,
                                    private val angle: Float): Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.rotation = if (forward) {
                angle * interpolatedTime
            } else {
                // Example: angle 180 at time 0.25 gives 135 here and 45 going forward.
                angle * (1 - interpolatedTime)
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    private fun startRotation(view: View, forward: Boolean, angle: Float, duration: Long) {
        val animation = RotationAnimation(forward, view, angle)
        animation.duration = duration
        view.startAnimation(animation)
    }

    fun rotateOut(view: View, angle: Float, duration: Long) {
        startRotation(view, false, angle, duration)
    }

    fun rotateIn(view: View, angle: Float, duration: Long) {
        startRotation(view, true, angle, duration)
    }
}
