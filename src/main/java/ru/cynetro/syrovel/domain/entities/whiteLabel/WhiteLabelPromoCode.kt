/*
 * Pairs an identifier with a promo code string and its list of features.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class WhiteLabelPromoCode(
    val id: String,
    val code: String,
    val features: List<FeaturesPromoCode>,
)
