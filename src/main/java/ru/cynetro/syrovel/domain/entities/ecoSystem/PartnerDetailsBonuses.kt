/*
 * Bonus percent text plus rules; PartnerDetails treats empty rules as no bonuses.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

data class PartnerDetailsBonuses(
    val percent: String?,
    val rules: List<Rule>
)
