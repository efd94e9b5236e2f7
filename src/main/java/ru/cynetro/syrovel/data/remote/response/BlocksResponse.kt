package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every property is nullable, so callers must handle each missing value.
 */
data class BlocksResponse(
    @c_2("id")
    val id: String?,
    @c_2("type")
    val type: String?,
    @c_2("title")
    val title: String?,
    @c_2("items")
    val items: List<String>?,
    @c_2("availableViews")
    val availableViews: List<String>?,
    @c_2("cntItems")
    val cntItems: Int?
)
