/*
 * Pairs the event category list with its date filters as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

class ImpressionsCategoriesResponse(
    val list: List<EventsCategoryResponse>,
    val dateFilters: EventDateFiltersResponse
) : ModelResponse
