/*
 * Holds one recommendation entry: text, image, price, labels, partner details and ids. Every field
 * is nullable, so callers must handle any value being absent.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Label

/**
 * The same type fills the charity, coupon, game, offer and lanbeZa lists of a section.
 */
data class RecommendationItem(
    val description: String?,
    val id: String?,
    val image: String?,
    val price: Price?,
    val pricePrefix: String?,
    val labels: List<Label>?,
    val title: String?,
    val subtitle: String?,
    val attributeLanbeZa: Boolean?,
    val partnerName: String?,
    val partnerImage: String?,
    val type: String?,
    val sectionId: String?,
    val code: String?
)
