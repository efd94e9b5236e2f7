/*
 * Holds one offer's display data (name, subtitle, preview, category, labels) plus its partner's
 * id, name and logo; typeView defaults to 1 and can be changed.
 */
package ru.cynetro.syrovel.domain.entities.partners

import ru.cynetro.syrovel.domain.entities.Label

data class OffersSection(
    val id: Double,
    val name: String,
    val code: String,
    val subtitle: String,
    val preview: String,
    val category: String,
    val partnerId: String,
    val partnerName: String,
    val partnerLogo: String,
    val labels: List<Label>,
    val isLanbeZa: Boolean,
    var typeView: Int = 1
)
