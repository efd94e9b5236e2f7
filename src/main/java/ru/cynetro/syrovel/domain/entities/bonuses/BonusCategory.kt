/*
 * Immutable value for one bonus category; discount and profitText default to empty strings when
 * omitted.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusCategory(
    val id: String,
    val code: String?,
    val name: String?,
    val icon: String?,
    val discount: String = "",
    val limit: BonusLimit?,
    val enabled: Boolean,
    val profitText: String = ""
) {
}
