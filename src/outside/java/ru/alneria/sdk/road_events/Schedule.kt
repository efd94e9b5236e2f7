/*
 * Holds the optional start and finish times and the weekly recurring intervals of a road event.
 */
package ru.alneria.sdk.road_events

import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.WeekTimeInterval

data class Schedule(val startTime: TimePoint?, val finishTime: TimePoint?, val weekTimeIntervals: List<WeekTimeInterval>) {
    companion object
}
