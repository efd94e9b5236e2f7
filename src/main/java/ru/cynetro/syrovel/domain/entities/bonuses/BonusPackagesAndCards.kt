/*
 * Bundles bonus packages, cards and Sber cards; sberCards defaults to empty.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.SberCard

data class BonusPackagesAndCards(
    val packages: List<BonusPackage>,
    val cards: List<BonusCard>,
    val sberCards: List<SberCard> = listOf()
)
