package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private val formatDayMonthYear = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
private val formatHourMinutes = SimpleDateFormat("hh:mm", Locale("ru"))

fun Date.getDiffBetweenDateAndCurrentTime(): String {
    val currentTime = Calendar.getInstance().time
    val diff = currentTime.time - time
    // Elapsed milliseconds are rendered as a time of day counted from the epoch, in the default
    // time zone.
    return formatHourMinutes.format(Date(diff))
}

private fun getPreparedForSearch(text: String) =
    text.lowercase(Locale("ru")).trim()
