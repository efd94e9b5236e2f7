/*
 * Models a user notification and derives its display strings from one date, using shared
 * Russian-locale formatters for the day-month label and the 24-hour time.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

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
    companion object {
        val dateFormatter = SimpleDateFormat("d MMMM", Locale("ru"))
        val timeFormatter = SimpleDateFormat("HH:mm", Locale("ru"))
    }

    /**
     * Computed once at construction, unlike the getters below; a URL made only of whitespace
     * counts as no image.
     */
    val hasImage: Boolean = !imageUrl.isBlank()

    val formattedDate: String get() = dateFormatter.format(date)

    val formattedTime: String get() = timeFormatter.format(date)

    val hasAction: Boolean get() = !deeplink.isNullOrBlank()
}
