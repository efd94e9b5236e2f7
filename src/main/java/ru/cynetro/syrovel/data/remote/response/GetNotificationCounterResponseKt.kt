/*
 * Converts a wrapped counter response into the domain NotificationCounter. A missing lanbeza block
 * stays null, and count passes through unchanged.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.NotificationCounter

fun ResponseWrapper<GetNotificationCounterResponse>.toDomain(): NotificationCounter {
    return NotificationCounter(
        lanbeza = data.lanbeza?.run {
            NotificationCounter.LanbeZa(count)
        }
    )
}
