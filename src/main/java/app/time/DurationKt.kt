/*
 * Gives the minutes within the current hour of a duration, so 125 minutes yields 5.
 */
package app.time

import java.time.Duration

fun Duration.minutesOfHour(): Long = toMinutes() % 60
