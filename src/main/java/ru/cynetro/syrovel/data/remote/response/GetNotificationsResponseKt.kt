package ru.cynetro.syrovel.data.remote.response

import java.util.Date

import ru.cynetro.syrovel.domain.entities.Notification

/**
 * Only Notification is supported; any other T throws at runtime.
 */
inline fun <reified T : Any> NotificationItem.map(): T {
    return when (T::class == Notification::class) {
        true -> Notification(
                id = id?.toLongOrNull() ?: 0,
                title = title.orEmpty(),
                message = message.orEmpty(),
                createdDate = createdDate ?: Date(),
                image = extra?.image.orEmpty(),
                action = action?.name,
                deeplink = action?.deeplink
        ) as T
        false -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }
}
