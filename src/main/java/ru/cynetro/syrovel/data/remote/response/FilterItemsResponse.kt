package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Both value and name are nullable and are left unmapped here.
 */
data class FilterItemsResponse(
    @c_2("value")
    val value: String?,
    @c_2("name")
    val name: String?
)
