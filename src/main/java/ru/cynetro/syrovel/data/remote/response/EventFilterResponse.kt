/*
 * Maps one filter option to EventFilter, and a null id or title becomes an empty string.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.EventFilter

class EventFilterResponse(
    val id: String?,
    val title: String?
) {
    fun asModel() = EventFilter(
        id = id.orEmpty(),
        title = title.orEmpty()
    )
}
