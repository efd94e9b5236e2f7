/*
 * Holds a bonus percentage, kept as text, with its list of rules.
 */
package ru.cynetro.syrovel.domain.entities

data class PartnerDetailsBonuses(
    val percent: String,
    val rules: List<Rule>
)
