/*
 * Gives each offer mechanic constant a string tag in type, plus an UNKNOWN constant.
 */
package ru.cynetro.syrovel.domain.entities

enum class OfferMechanicType(val type: String) {
    PROMO_CODE("promocode"),
    PROMO_SHTRIX("promoshtrix"),
    PROMO_QR("promoqr"),
    UNKNOWN("")
}
