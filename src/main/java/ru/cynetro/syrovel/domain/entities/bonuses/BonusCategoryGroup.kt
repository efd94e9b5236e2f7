/*
 * Value pairing a group code with that group's integer discount.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusCategoryGroup(
    val code: String,
    val discount: Int,
)
