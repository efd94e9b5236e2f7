/*
 * Response holding a non-null list of notification items.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class GetNotificationsESResponse(
    val list: List<NotificationItem>
) : ModelResponse
