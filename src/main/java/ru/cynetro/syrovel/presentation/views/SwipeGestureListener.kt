/*
 * Turns touch events on a view into swipe callbacks. onTouch feeds a GestureDetector, whose fling
 * handler picks the dominant axis and calls one of four open methods. Those methods do nothing
 * unless a subclass overrides them.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class SwipeGestureListener(context: Context?) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(context, FlingDetector())

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {
    }

    open fun onSwipeLeft() {
    }

    open fun onSwipeUp() {
    }

    open fun onSwipeDown() {
    }

    private inner class FlingDetector : GestureDetector.SimpleOnGestureListener() {
        /**
         * Thresholds use MotionEvent units: pixels for distance and pixels per second for
         * velocity.
         */
        private val minDistance = 100
        private val minVelocity = 100
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                val yDistance = e2.y - e1.y
                val xDistance = e2.x - e1.x

                // The axis with the larger travel wins, and a tie goes to the vertical branch.
                // Example: x moves +150, y moves -40 and velocityX is 300, which gives a right
                // swipe. A fling below either threshold returns false.
                if (abs(xDistance) > abs(yDistance)) {
                    if (abs(xDistance) > minDistance && abs(velocityX) > minVelocity) {
                        if (xDistance > 0) this@SwipeGestureListener.onSwipeRight()
                        else this@SwipeGestureListener.onSwipeLeft()
                        return true
                    }
                } else if (abs(yDistance) > minDistance && abs(velocityY) > minVelocity){
                    if (yDistance > 0) this@SwipeGestureListener.onSwipeDown()
                    else this@SwipeGestureListener.onSwipeUp()
                    return true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return false
        }
    }
}
