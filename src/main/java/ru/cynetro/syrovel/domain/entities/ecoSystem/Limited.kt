/*
 * Holds a limited-time window as raw date strings, plus a list of benefit items that each carry a
 * percent, a title and a description.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Limited(
    val fromDate: String?,
    val toDate: String?,
    val pros: List<ProsItem>?
) : Entity {
    data class ProsItem(
        val percent: String?,
        val title: String?,
        val description: String?
    )
}
