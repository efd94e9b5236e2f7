/*
 * Converts a subscription response to its domain form field by field, replacing each null with an
 * empty string, so the result holds no nulls.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoSubscription

fun GetBrivoZoSubscriptionESResponse.toDomain(): BrivoZoSubscription =
    BrivoZoSubscription(
        title = this.title.orEmpty(),
        link = this.link.orEmpty(),
        logo = this.logo.orEmpty(),
        image = this.image.orEmpty(),
        minPrice = this.minPrice.orEmpty(),
        shortDescription = this.shortDescription.orEmpty(),
        fullDescription = this.fullDescription.orEmpty()
    )
