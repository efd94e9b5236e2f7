/*
 * Holds the notification items that the server returns as a non-null list.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetNotificationsResponse(
    val list: List<NotificationItem>
) : ModelResponse
