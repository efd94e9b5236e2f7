@file:JvmName("BrivoZoOfferKt")

package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

/**
 * Builds a new instance with the same four values, so the result equals the receiver.
 */
fun BrivoZoOffer.toDomain(): BrivoZoOffer {
    return BrivoZoOffer(id, externalId, title, text)
}
