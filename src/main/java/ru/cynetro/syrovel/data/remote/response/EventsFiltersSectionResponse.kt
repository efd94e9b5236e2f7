/*
 * Converts a filters section into EventsFiltersSection, mapping each nested EventFilterResponse
 * through its asModel. A null id or name defaults to an empty string, and a null list becomes
 * empty.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.EventsFiltersSection
import ru.cynetro.syrovel.domain.entities.impressions.FilterSelection

class EventsFiltersSectionResponse(
    val id: String?,
    val name: String?,
    val filters: List<EventFilterResponse>?,
    val selection: String?
) {
    fun asModel() = EventsFiltersSection(
        id = id.orEmpty(),
        name = name.orEmpty(),
        filters = filters.orEmpty().map { it.asModel() },
        selection = if (selection == "single") FilterSelection.SINGLE else if (selection == "multiple") FilterSelection.MULTIPLE else FilterSelection.SINGLE
    )
}
