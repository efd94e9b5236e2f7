/*
 * Converts one date filter entry into an EventDateFilter, replacing each null field with an empty
 * string.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.EventDateFilter

class EventDateFilterItemResponse(
    val name: String?,
    val dateFrom: String?,
    val dateTo: String?
) {
    fun asModel() = EventDateFilter(
        name = name.orEmpty(),
        dateFrom = dateFrom.orEmpty(),
        dateTo = dateTo.orEmpty()
    )
}
