/*
 * Converts a date filter section into EventsDateFiltersSection, mapping each item through its
 * asModel and turning the selection text into FilterSelection.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.EventsDateFiltersSection
import ru.cynetro.syrovel.domain.entities.impressions.FilterSelection

class EventDateFiltersResponse(
    val name: String?,
    val selection: String?,
    val items: List<EventDateFilterItemResponse>?
) {
    fun asModel() = EventsDateFiltersSection(
        name = name.orEmpty(),
        selection = if (selection == "single") FilterSelection.SINGLE else if (selection == "multiple") FilterSelection.MULTIPLE else FilterSelection.SINGLE,
        items = items.orEmpty().map { it.asModel() }
    )
}
