/*
 * Serializable item with id, type as a free string, numeric sort and non-null Content.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

data class Item(
    val id: Long,
    val type: String,
    val sort: Long,
    val content: Content
) : Serializable
