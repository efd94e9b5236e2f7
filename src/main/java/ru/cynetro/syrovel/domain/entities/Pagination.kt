/*
 * Tells a paged list whether a further page can be requested.
 */
package ru.cynetro.syrovel.domain.entities

data class Pagination(
    val isNextPageAvailable: Boolean
)
