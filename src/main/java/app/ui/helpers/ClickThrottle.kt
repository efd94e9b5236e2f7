/*
 * Lets a click action run only when at least intervalMs has passed since the last accepted click,
 * measured with the uptime clock; a rejected click calls onThrottled instead. throttledClick is
 * the same as tryClick but drops the Boolean result.
 */
package app.ui.helpers

import android.os.SystemClock
import android.view.View

open class ClickThrottle(
    private val throttleIntervalMs: Long
) {
    /**
     * Starts at 0, and only an accepted click updates it.
     */
    private var lastClickTime: Long = 0L

    fun throttledClick(
        intervalMs: Long,
        onThrottled: () -> Unit,
        action: (View) -> Unit,
        view: View
    ) {
        tryClick(
            intervalMs = intervalMs,
            onThrottled = onThrottled,
            action = action,
            view = view
        )
    }

    fun tryClick(
        intervalMs: Long,
        onThrottled: () -> Unit,
        action: (View) -> Unit,
        view: View
    ): Boolean {
        val now = SystemClock.elapsedRealtime()
        // For example, with intervalMs 700, last 1000 and now 1500, the gap is 500 and the click
        // is throttled.
        return if (now - lastClickTime >= intervalMs) {
            lastClickTime = now
            action(view)
            true
        } else {
            onThrottled.invoke()
            false
        }
    }
}
