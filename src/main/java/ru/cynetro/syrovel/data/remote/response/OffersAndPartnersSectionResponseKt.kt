/*
 * Defines the blockType strings that asModel matches, and converts advantage offers to domain
 * Advantages with empty-string defaults.
 */
@file:JvmName("OffersAndPartnersSectionResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.partners.Advantages

const val OFFERS_SECTION = "offers"
const val ALL_SECTION = "sections"
const val PARTNERS_SECTION = "partners"
const val GOODS_WITH_BONUSES_SECTION = "melvoZo"

/**
 * A null title or description becomes an empty string.
 */
fun AdvantagesOffers.asModel() = Advantages(
    title = title.orEmpty(),
    description = description.orEmpty()
)
