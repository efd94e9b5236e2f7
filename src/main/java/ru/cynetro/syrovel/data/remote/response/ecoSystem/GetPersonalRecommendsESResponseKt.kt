/*
 * Maps a recommended item to a Discount, replacing absent fields with empty strings or zero.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.domain.entities.ecoSystem.Discount

/**
 * logo joins mediaUrl and image; a price of 9.9 truncates to cheapest 9.
 */
internal fun GetPersonalRecommendsESResponse.DiscountItem.toEntity(mediaUrl: String) =
    Discount(
        id = id,
        logo = image?.let { "$mediaUrl$it" } ?: "",
        name = title ?: "",
        sectionCode = sectionCode ?: "",
        description = description ?: "",
        cheapest = price?.toInt() ?: 0
    )
