/*
 * Holds one events category as it is received, with every field nullable and no mapping method.
 */
package ru.cynetro.syrovel.data.remote.response

class EventsCategoryResponse(
    val id: String?,
    val title: String?,
    val filters: EventsFiltersSectionResponse?,
    val dateFiltersEnabled: Boolean?,
    val type: String?
)
