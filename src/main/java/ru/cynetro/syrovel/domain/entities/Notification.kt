/*
 * Describes a notification and derives display flags and Russian-locale date and time strings from
 * its fields through two formatters shared by all instances.
 */
package ru.cynetro.syrovel.domain.entities

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Notification(
    val id: Long,
    val title: String,
    val text: String,
    val date: Date,
    val imageUrl: String,
    val actionText: String?,
    val deeplink: String?
) {
    val hasImage = imageUrl.isNotBlank()

    /**
     * True only for a non-null, non-blank deeplink; actionText is not checked.
     */
    val hasAction: Boolean
        get() =  deeplink?.let { it.isNotBlank() } ?: false

    val formattedDate: String
        get() = dateFormatter.format(date)

    val formattedTime: String
        get() = timeFormatter.format(date)

    companion object {
        val dateFormatter = SimpleDateFormat("d MMMM", Locale("ru"))
        // Uses a 24-hour clock, so a time of 14:05 is shown as "14:05".
        val timeFormatter = SimpleDateFormat("HH:mm", Locale("ru"))
    }
}
