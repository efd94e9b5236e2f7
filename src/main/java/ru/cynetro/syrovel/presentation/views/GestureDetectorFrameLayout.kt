/*
 * Turns touches on a frame layout into a stream of Event values: taps in two side zones,
 * long-press start and end, and swipes in four directions. Children get each touch first, and then
 * the same event goes to a GestureDetectorCompat whose callbacks are this class. The callbacks
 * push events into a PublishSubject. Subscribers read them through a throttled Observable. The
 * side zones are recomputed on every layout pass. longPressActive links onLongPress to the later
 * UP or CANCEL that reports the end of the press.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

import io.reactivex.subjects.PublishSubject

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class GestureDetectorFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    private val eventSubject = PublishSubject.create<Event>()

    /**
     * Passes the first event of each 300 ms window and drops the rest, so a LONG_PRESS_FINISHED
     * that arrives within 300 ms of LONG_PRESS_STARTED is lost as well.
     */
    val eventObservable: Observable<Event> = eventSubject.throttleFirst(300, TimeUnit.MILLISECONDS)

    enum class Event {
        LEFT_SIDE_CLICK,
        RIGHT_SIDE_CLICK,
        LONG_PRESS_STARTED,
        LONG_PRESS_FINISHED,
        SWIPE_LEFT,
        SWIPE_RIGHT,
        SWIPE_UP,
        SWIPE_DOWN
    }

    private val gestureDetector = GestureDetectorCompat(context, this)
    private var longPressActive = false
    private val leftRect = Rect()
    private val rightRect = Rect()

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The returned result is the children's, so whatever the detector does never changes what
        // this method reports.
        val result = super.dispatchTouchEvent(event)
        when (event.action) {
            // The end of a long press is emitted before the detector sees the same event.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> if (longPressActive) {
                longPressActive = false
                eventSubject.onNext(Event.LONG_PRESS_FINISHED)
            }

        }
        gestureDetector.onTouchEvent(event)
        return result
    }

    override fun onShowPress(e: MotionEvent) {

    }

    /**
     * Обработка нажатий происходит только если событийм ACTION_UP
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        // A tap outside both zones, such as one in the middle half of the width, emits nothing.
        if (containsPoint(leftRect, event)) eventSubject.onNext(Event.LEFT_SIDE_CLICK)
        else if (containsPoint(rightRect, event)) eventSubject.onNext(Event.RIGHT_SIDE_CLICK)
        return true
    }

    /**
     * GestureDetector reports taps, flings and long presses only if onDown returns true for the
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val deltaX = e2.x - e1.x
        val deltaY = e2.y - e1.y
        val minDistance = 100f
        when {
            // A fling is horizontal only if |dx| > |dy|. For example, dx=-150, dy=80 and
            // velocityX=-500 give SWIPE_LEFT. The same 100 threshold applies to distance in pixels
            // and to speed in pixels per second.
            Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > minDistance && Math.abs(velocityX) > minDistance -> {
                if (deltaX > 0) eventSubject.onNext(Event.SWIPE_RIGHT)
                else eventSubject.onNext(Event.SWIPE_LEFT)
            }
            // This branch is reached for mostly vertical moves, or when the horizontal branch
            // failed on distance or speed. For example, dx=50, dy=120 and velocityY=300 give
            // SWIPE_DOWN.
            Math.abs(deltaY) > minDistance && Math.abs(velocityY) > minDistance -> {
                if (deltaY > 0) eventSubject.onNext(Event.SWIPE_DOWN)
                else eventSubject.onNext(Event.SWIPE_UP)
            }
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        eventSubject.onNext(Event.LONG_PRESS_STARTED)
        longPressActive = true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = true

    private fun containsPoint(rect: Rect, e: MotionEvent): Boolean = rect.contains(e.x.toInt(), e.y.toInt())

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // In a 400×1000 layout each zone is 100 wide and 650 tall, from y=175 to y=825. The left
        // zone spans x 0–100 and the right zone spans x 300–400.
        val leftRectWidth = width / 4
        val heightPercentage = 0.65
        val rectHeight = (height * heightPercentage).toInt()
        val rectTop = (height - rectHeight) / 2
        val rectBottom = rectTop + rectHeight
        leftRect.set(0, rectTop, leftRectWidth, rectBottom)
        rightRect.set(width - leftRectWidth, rectTop, width, rectBottom)
    }
}
