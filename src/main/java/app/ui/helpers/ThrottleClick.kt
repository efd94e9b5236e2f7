/*
 * Click throttling for views, where both functions default to an interval of 700 and a no-op
 * onThrottled.
 */
package app.ui.helpers

import android.view.View

fun View.setThrottleClickListener(timeInterval: Long = 700L, onThrottled: () -> Unit = {}, action: (View) -> Unit) {
    setOnClickListener {
        throttleClick(this, timeInterval, onThrottled, action)
    }
}

fun throttleClick(view: View, timeInterval: Long = 700L, onThrottled: () -> Unit = {}, action: (View) -> Unit) {
    // The throttling decision itself is made by DefaultClickThrottle.
    DefaultClickThrottle.throttledClick(timeInterval, onThrottled, action, view)
}
