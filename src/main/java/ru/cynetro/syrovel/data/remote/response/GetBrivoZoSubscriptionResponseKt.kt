/*
 * Maps the nullable subscription response onto the BrivoZoSubscription domain entity.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoSubscription

/**
 * Each null field becomes an empty string, so the conversion does not fail on missing fields.
 */
fun GetBrivoZoSubscriptionResponse.toDomain(): BrivoZoSubscription = BrivoZoSubscription(
    title = title.orEmpty(),
    link = link.orEmpty(),
    logo = logo.orEmpty(),
    image = image.orEmpty(),
    minPrice = minPrice.orEmpty(),
    shortDescription = shortDescription.orEmpty(),
    fullDescription = fullDescription.orEmpty()
)
