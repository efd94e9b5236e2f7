/*
 * Entity for an offer card with title, subtitle, image and sort order.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class RecommendationOffer(
    val id: Long,
    val title: String,
    val subTitle: String,
    val image: String,
    val sort: Long
) : Entity {
    /**
     * Declared in the body, so every instance reports -1 and equals, hashCode and copy ignore it.
     */
    val sectionId = -1L
}
