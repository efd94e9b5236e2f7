/*
 * Carries a reduced, Serializable set of event fields, with a secondary constructor that builds it
 * from an Event.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

data class EventCommonInfo(
    val id: String,
    val title: String,
    val subtitle: String?,
    val isOnline: Boolean?,
    val thumbnail: String? = null,
    val partnerId: String? = null
) : Serializable {
    /**
     * Copies only id, title, subtitle and isOnline; thumbnail and partnerId keep their null
     * defaults.
     */
    constructor(event: Event): this(
        id = event.id,
        title= event.title,
        subtitle = event.subtitle,
        isOnline = event.isOnline
    )
}
