/*
 * Immutable record of one subscription offer, with every field, the minimum price included, held
 * as a plain string.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.Entity

data class BrivoZoSubscription(
    val title: String,
    val link: String,
    val logo: String,
    val image: String,
    val minPrice: String,
    val shortDescription: String,
    val fullDescription: String
): Entity
