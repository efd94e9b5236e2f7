/*
 * Maps raw offer type strings to enum constants, falling back to UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities.rating

enum class RatingOfferType(val type: String) {
    LANBEZA_COUPON("lanbeza_coupon"),
    LANBEZA_STOCK("lanbeza_stock"),
    WHITELABEL_PROMOCODE("whitelabel_promocode"),
    WHITELABEL_EVENT("whitelabel_event"),
    UNKNOWN("");

    companion object {
        fun paseType(type: String?): RatingOfferType {
            // The match is exact and case-sensitive, so "Lanbeza_coupon" or null yields UNKNOWN.
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
