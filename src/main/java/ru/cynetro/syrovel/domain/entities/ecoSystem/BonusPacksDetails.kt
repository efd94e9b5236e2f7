/*
 * Pairs a bonus pack, which may be null, with a list of Offer values.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class BonusPacksDetails(
    val pack: BonusPack?,
    val offers: List<Offer>
) : Entity
