/*
 * One shared ClickThrottle instance built with a 700 ms interval.
 */
package app.ui.helpers

internal object DefaultClickThrottle : ClickThrottle(
    throttleIntervalMs = 700L
)
