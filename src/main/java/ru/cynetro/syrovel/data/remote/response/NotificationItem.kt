/*
 * Response model for one notification, with a nested optional image extra and an optional named
 * action carrying a deeplink.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date

data class NotificationItem(
    val id: String?,
    val createdDate: Date?,
    val author: String?,
    val authorLogo: String?,
    val message: String?,
    val title: String?,
    val extra: Extra?,
    val action: Action?
) {
    data class Extra(val image: String?)

    /**
     * Both action fields are nullable.
     */
    data class Action(
        val name: String?,
        val deeplink: String?,
    )
}
