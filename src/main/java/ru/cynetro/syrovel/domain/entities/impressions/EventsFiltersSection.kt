/*
 * Describes a named filter section that holds its filters and a single- or multiple-choice
 * selection mode.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

data class EventsFiltersSection(
    val id: String,
    val name: String,
    val filters: List<EventFilter>,
    val selection: FilterSelection
) : Serializable {

    /**
     * Computed once at construction, so it does not follow later changes.
     */
    val isNotEmpty: Boolean = filters.isNotEmpty()

    companion object {
        val empty = EventsFiltersSection("", "", listOf(), FilterSelection.SINGLE)
    }
}
