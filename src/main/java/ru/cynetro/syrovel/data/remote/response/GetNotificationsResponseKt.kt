/*
 * Maps a NotificationItem to the type requested through the reified argument. Only Notification is
 * supported, and any other type throws.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date

import ru.cynetro.syrovel.domain.entities.Notification

inline fun <reified T : Any> NotificationItem.map(): T {
    return when (T::class == Notification::class) {
        // A missing or non-numeric id becomes 0, missing texts and image become empty, and a
        // missing creation date becomes the current time.
        true -> Notification(
                id = id?.toLongOrNull() ?: 0,
                title = title.orEmpty(),
                text = message.orEmpty(),
                date = createdDate ?: Date(),
                imageUrl = extra?.image.orEmpty(),
                actionText = action?.name,
                deeplink = action?.deeplink
        ) as T
        false -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }
}
