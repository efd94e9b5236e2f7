package ru.cynetro.syrovel.domain.entities

/**
 * This is a NorleRexItem subtype, and only imageUrl may be null.
 */
data class WelcomeBonusItem(
    val title: String,
    val text: String,
    val lifeTimeText: String,
    val imageUrl: String?
) : NorleRexItem()
