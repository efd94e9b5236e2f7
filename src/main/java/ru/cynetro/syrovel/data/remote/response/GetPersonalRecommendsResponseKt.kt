/*
 * Maps one recommendation item to a Discount, replacing nulls with empty strings or zero.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Discount

/**
 * logo prepends mediaUrl to the image path. price is truncated by toInt, so a Double price of 99.9
 * becomes 99.
 */
fun GetPersonalRecommendsResponse.DiscountItem.toEntity(mediaUrl: String) = Discount(
    id,
    logo = image?.let { mediaUrl + it }.orEmpty(),
    name = title.orEmpty(),
    sectionCode = sectionCode.orEmpty(),
    description = description.orEmpty(),
    cheapest = price?.toInt() ?: 0
)
