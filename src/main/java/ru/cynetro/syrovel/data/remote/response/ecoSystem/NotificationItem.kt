/*
 * Holds one notification with every field nullable, so any part may be absent.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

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
     * Pairs an action name with the deeplink it opens.
     */
    data class Action(val name: String?, val deeplink: String?)
}
