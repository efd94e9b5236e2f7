/*
 * One Sber card: card info list, optional texts and its categories.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

data class SberCard(
    val cardnfo: List<CardInfo>,
    val title: String?,
    val descriptionText: String?,
    val categories: List<SbercardCategory>
)
