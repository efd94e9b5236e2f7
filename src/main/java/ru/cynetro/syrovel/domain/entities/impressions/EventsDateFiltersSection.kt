package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

/**
 * Информация о секции фильтров событий с классификацией по дате.
 *
 * @param name Название секции фильтров.
 * @param items Фильтры.
 */
data class EventsDateFiltersSection(
    val name: String,
    val selection: FilterSelection,
    val items: List<EventDateFilter>
) : Serializable
