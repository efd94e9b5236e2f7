package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Multiple may be null, so callers must choose a default themselves.
 */
data class FilterResponse(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("type")
    val type: String?,
    @c_2("multiple")
    val multiple: Boolean?, //может быть нескольких значений
    @c_2("items")
    val items: List<FilterItemsResponse>? //Перечень доступных значений
)
