/*
 * Carries an offer's type and id, plus an optional entity.
 */
package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

import ru.cynetro.syrovel.domain.entities.Entity

data class OfferBlockCallbackData(
    val offerType: OfferBlockType?,
    val id: String,
    val entity: Entity? = null
)
