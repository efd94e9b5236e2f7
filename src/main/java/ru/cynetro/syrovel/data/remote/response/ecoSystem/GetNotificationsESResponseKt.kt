/*
 * Maps a NotificationItem to the domain type chosen by the reified type argument. Only
 * Notification is supported.
 */
@file:JvmName("GetNotificationsESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem

import java.util.Date
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification

/**
 * A null or non-numeric id becomes 0, and a null createdDate becomes the current time. Any other T
 * throws RuntimeException.
 */
inline fun <reified T> NotificationItem.map(): T = when(T::class) {
    Notification::class -> Notification(
        id = id?.toLongOrNull() ?: 0,
        title = title.orEmpty(),
        text = message.orEmpty(),
        date = createdDate ?: Date(),
        imageUrl = extra?.image.orEmpty(),
        actionText = action?.name,
        deeplink = action?.deeplink
    ) as T
    else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
}
