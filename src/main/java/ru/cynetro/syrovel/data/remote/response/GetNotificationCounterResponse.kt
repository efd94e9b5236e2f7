/*
 * Holds the notification counter payload, where both the lanbeza block and its count may be
 * absent.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetNotificationCounterResponse(
    val lanbeza: LanbeZa?
) : ModelResponse {

    data class LanbeZa(
        val count: Number?
    )
}
