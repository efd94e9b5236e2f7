package ru.cynetro.syrovel.domain.entities

/**
 * Подробности пакета
 */
data class BonusPacksDetails(
    val pack: BonusPack?,
    val offers: List<Offer>
) : Entity
