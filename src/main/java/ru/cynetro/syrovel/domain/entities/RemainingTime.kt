/*
 * Models a countdown state: a concrete remaining time broken into units, an expired time, or an
 * uncertain one.
 */
package ru.cynetro.syrovel.domain.entities

sealed class RemainingTime {
    class RemainTime(
        val days: Int,
        val hours: Int,
        val minutes: Int,
        val seconds: Int,
        val nanoseconds: Int
    ) : RemainingTime() {
        /**
         * Skips days and nanoseconds, so 1 h 5 min 9 s renders as "01:05:09".
         */
        val onlyTimeText: String
            get() {
                return listOf(
                    formatRemainTime(hours),
                    formatRemainTime(minutes),
                    formatRemainTime(seconds)
                ).joinToString(":")
            }
    }
    object TimeExpired : RemainingTime()
    object UncertainTime : RemainingTime()
}
