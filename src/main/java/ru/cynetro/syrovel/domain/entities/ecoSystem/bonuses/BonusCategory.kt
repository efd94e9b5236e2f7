/*
 * Bonus category; discount and profitText default empty, code, name, icon, limit nullable.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.bonuses

data class BonusCategory(
    val code : String?,
    val name: String?,
    val icon: String?,
    val discount: String = "",
    val limit: BonusLimit?,
    val enabled: Boolean,
    val profitText: String = ""
)
