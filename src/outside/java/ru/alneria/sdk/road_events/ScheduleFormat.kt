/*
 * Picks and formats the time span a road event card should show. Weekly intervals are placed in
 * the calendar week of the current moment, and an interval that wraps past the week's end is split
 * into two. Every interval is clipped to the schedule's start and finish. The one covering now is
 * chosen, or else the next one to begin. The result is rendered as a from, until or range string,
 * depending on which bound is open.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar
import java.util.GregorianCalendar
import ru.alneria.sdk.R
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.WeekTime
import ru.alneria.sdk.WeekTimeInterval
import ru.alneria.sdk.max
import ru.alneria.sdk.min

private fun TimePoint.toCalendar(): Calendar {
    val c: Calendar = GregorianCalendar()
    c.timeInMillis = timeFromEpoch.inMilliseconds
    return c
}

private fun Calendar.toTimePoint() =
        TimePoint.ofEpochMilliseconds(timeInMillis)

// howMuchWeeks > 0 => time in the future by howMuchWeeks
// howMuchWeeks < 0 => time in the past by howMuchWeeks
private fun addWeeks(point: TimePoint, howMuchWeeks: Int): TimePoint {
    val calendar = point.toCalendar().apply { add(Calendar.WEEK_OF_YEAR, howMuchWeeks) }
    return calendar.toTimePoint()
}

/**
 * Keeps now's week and replaces the weekday, hour and minute, so the result can fall before or
 * after now.
 */
private fun WeekTime.toTimePoint(now: TimePoint): TimePoint {
    val point = this
    return now.toCalendar().apply {
        set(Calendar.DAY_OF_WEEK, point.weekDay.ordinal + 1) //calendar.DAY_OF_WEEK is sunday with 1 index
        set(Calendar.HOUR_OF_DAY, point.time.hours)
        set(Calendar.MINUTE, point.time.minutes)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.toTimePoint()
}

/**
 * Overlap is strict: [10,12] and [12,14] only touch and give null, while [10,13] and [12,14] give
 * [12,13].
 */
private fun intersection(interval: Pair<TimePoint, TimePoint>, other: Pair<TimePoint, TimePoint>): Pair<TimePoint, TimePoint>? =
    when {
        (interval.second > other.first) && (interval.first < other.second) -> {
            interval.first.max(other.first) to interval.second.min(other.second)
        }
        else -> null
    }

/**
 * Both ends are inclusive, so a now equal to the finish still counts as inside.
 */
private fun Pair<TimePoint, TimePoint>.contains(evTime: TimePoint): Boolean =
        (evTime >= first) && (evTime <= second)

internal fun List<WeekTimeInterval>.toTimeIntervals(now: TimePoint): List<Pair<TimePoint, TimePoint>> =
        this.fold(ArrayList<Pair<TimePoint, TimePoint>>(size + 1)) { acc, wti ->
            val startTime = wti.startTime.toTimePoint(now)
            val finishTime = wti.finishTime.toTimePoint(now)

            // When the start lands later in the week than the finish, the interval wraps. Two
            // copies are then kept: one shifted back a week and ending at this finish, and one
            // starting here and ending a week later.
            if (startTime <= finishTime) {
                acc.add(startTime to finishTime)
            } else {
                acc += addWeeks(startTime, -1) to finishTime // take interval from last week till finish
                acc += startTime to addWeeks(finishTime, +1) // take interval from start till finish in next week
            }

            return@fold acc
        }

/**
 * get [Pair] to show. If no [TimePoint] is expected, then null is returned
 */
internal fun Schedule.getIntervalToShowInCard(now: TimePoint): Pair<TimePoint, TimePoint>? {
    if (startTime == null && finishTime == null)
        return null

    // Missing bounds become the EPOCH and INFINITY sentinels that toUiString checks for.
    val scheduleInterval = (startTime ?: TimePoint.EPOCH) to (finishTime ?: TimePoint.INFINITY)

    if (weekTimeIntervals.isEmpty())
        return scheduleInterval

    val filteredIntervals =
        weekTimeIntervals.toTimeIntervals(now).fold(mutableListOf<Pair<TimePoint, TimePoint>>()) { acc, wti ->
            intersection(wti, scheduleInterval)?.let{ acc += it}
            acc
        }

    // Prefers the interval that holds now, else the earliest one starting at or after now; returns
    // null when every interval lies in the past.
    return filteredIntervals.find { it.contains(now) }
        ?: filteredIntervals.filter { it.first >= now }.minByOrNull { it.first } // take next interval
}

/**
 * get schedule string to show in card
 */
fun Schedule.toUiString(context: Context): String? {
    fun timePointToDateStr(point: TimePoint) =
            DateUtils.formatDateTime(context, point.timeFromEpoch.inMilliseconds,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

    return getIntervalToShowInCard(TimePoint.now())?.let { interval ->
        val (startTime, finishTime) = interval
        when {
            finishTime == TimePoint.INFINITY -> {
                context.getString(R.string.dgis_road_event_from, timePointToDateStr(startTime))
            }
            startTime == TimePoint.EPOCH -> {
                context.getString(R.string.dgis_road_event_until, timePointToDateStr(finishTime))
            }
            else -> {
                DateUtils.formatDateRange(context, startTime.timeFromEpoch.inMilliseconds, finishTime.timeFromEpoch.inMilliseconds,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            }
        }
    }
}
