/*
 * Named value grouping a description with lists of cards and categories.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusPackage(
    val name: String,
    val description: String,
    val cards: List<BonusCard>,
    val categories: List<BonusCategory>
)
