/*
 * Rating value for an item identified by type and id.
 */
package ru.cynetro.syrovel.data.remote.request

data class RatingProductRequest(
        val type: String,
        val id: String,
        val rating: Int
)
