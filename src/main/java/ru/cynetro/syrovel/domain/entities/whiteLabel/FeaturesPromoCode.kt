/*
 * Pairs a type string with a url; unlike Features, it is not Serializable.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class FeaturesPromoCode(
    val type: String,
    val url: String
)
