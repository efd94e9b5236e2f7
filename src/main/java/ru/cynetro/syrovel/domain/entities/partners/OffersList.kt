package ru.cynetro.syrovel.domain.entities.partners

import ru.cynetro.syrovel.domain.entities.Label

/**
 * Unlike MelvoZo, id is an Int and labels cannot be null.
 */
data class OffersList(
    val id: Int,
    val name: String,
    val code: String,
    val preview: String,
    val category: String,
    val partnerId: String,
    val partnerName: String,
    val partnerLogo: String,
    val labels: List<Label>,
    val isLanbeZa: String
)
