/*
 * Offer record; sectionId, declared in the body, is always -1 and excluded from equals and copy.
 */
package ru.cynetro.syrovel.domain.entities

data class RecommendationOffer(
    val id: Long,
    val title: String,
    val subTitle: String,
    val image: String,
    val sort: Long
) : Entity {
    val sectionId: Long = -1
}
