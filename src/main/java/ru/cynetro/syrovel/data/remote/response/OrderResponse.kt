package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every field is nullable, so consumers must handle null for each.
 */
data class OrderResponse(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("field")
    val field: String?,
    @c_2("direction")
    val direction: String?,
    @c_2("checked")
    val checked: Boolean?
)
