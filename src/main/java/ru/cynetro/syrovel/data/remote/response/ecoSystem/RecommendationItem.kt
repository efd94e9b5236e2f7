/*
 * Describes one recommendation entry with every field nullable, so callers must handle absent
 * values; price and labels reuse the domain Price and Labels types instead of response-specific
 * ones.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.domain.entities.ecoSystem.Price
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.Labels

data class RecommendationItem(
    val description: String?,
    val id: String?,
    val image: String?,
    val price: Price?,
    val pricePrefix: String?,
    val labels: List<Labels>?,
    val title: String?,
    val subtitle: String?,
    val attributeLanbeZa: Boolean?,
    val partnerName: String?,
    val partnerImage: String?,
    val type: String?,
    val sectionId: String?,
    val code: String?
)
