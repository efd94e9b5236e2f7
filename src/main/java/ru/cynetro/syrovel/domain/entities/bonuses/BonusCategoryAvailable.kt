/*
 * Value for a selectable category, with an integer discount, optional month and quarter costs, and
 * a group.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusCategoryAvailable(
    val code: String,
    val name: String,
    val icon: String,
    val hint: String?,
    val discount: Int,
    val monthCost: Int?,
    val quarterCost: Int?,
    val blocked: Boolean,
    val group: BonusCategoryGroup,
)
