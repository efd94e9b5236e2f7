package ru.cynetro.syrovel.domain.entities.partners

import ru.cynetro.syrovel.domain.entities.Label

/**
 * Type defaults to 1; the placeholder in MelvoZoSectionItem uses 0.
 */
data class MelvoZo(
    val id: Double,
    val title: String,
    val code: String,
    val preview: String,
    val category: String,
    val partnerId: String,
    val partnerName: String,
    val partnerLogo: String,
    val labels: List<Label>?,
    val advantages: List<Advantages>?,
    val type: Int = 1
)
