/*
 * Immutable value holder for one subscription offer; all seven fields, prices included, are
 * strings.
 */
package ru.cynetro.syrovel.domain.entities

data class BrivoZoSubscription(
    val title: String,
    val link: String,
    val logo: String,
    val image: String,
    val minPrice: String,
    val shortDescription: String,
    val fullDescription: String
) : Entity
