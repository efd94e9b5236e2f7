/*
 * Bundles packages-and-cards data with a bonus level into one value.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusDataCombined(
    val packagesAndCards: BonusPackagesAndCards,
    val level: BonusLevel
)
