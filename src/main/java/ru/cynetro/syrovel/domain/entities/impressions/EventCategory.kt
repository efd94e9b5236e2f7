package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

/**
 * Категория раздела Впечатления.
 *
 * @param id Идентификатор категории.
 * @param title Заголовок категории.
 * @param filtersSection Информация о фильтрах категории событий.
 * @param dateFilters Информация о фильтрах категории событий с классификацией по дате.
 * @param type Тип категории событий.
 */
class EventCategory(
    val id: String,
    val title: String,
    val filtersSection: EventsFiltersSection,
    val dateFilters: EventsDateFiltersSection?,
    val type: EventCategoryType
) : Serializable {

    /**
     * Признак наличия фильтров в текущей категории событий.
     */
    val hasAnyFilters: Boolean
        get() = filtersSection.filters.isNotEmpty() || !dateFilters?.items.isNullOrEmpty()

    /**
     * Признак является текущая категория "Все".
     */
    fun isAll() = id == "all"

    /**
     * Признак является текущая категория категорией подарков.
     */
    fun isGifts() = type.isGifts()

    /**
     * Признак является текущая категория категорией экскурсий.
     */
    fun isTours() = id == "tours"

    companion object {

        /**
         * Builds the tours category locally. Its id "tours" makes isTours() true. The empty filter
         * list and null date filters make hasAnyFilters false, and the OTHER type makes isGifts()
         * false.
         */
        fun createToursCategory(): EventCategory {
            return EventCategory(
                "tours",
                "Экскурсии",
                EventsFiltersSection("", "", emptyList(), FilterSelection.SINGLE),
                null,
                EventCategoryType.OTHER
            )
        }
    }

}
