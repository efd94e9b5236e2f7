/*
 * Maps the string type codes of purchased products to enum constants, with parseType turning null
 * or unrecognised codes into UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities

/**
 * Тип покупкаемого продукта
 */
enum class ProductType(val type: String) {
    /**
     * Купоны
     */
    COUPON("coupon"),
    /**
     * Подарочные сертификаты
     */
    GIFT_CERTIFICATE("certificate"),
    SBER_CLUB("lanbeZa"),
    SBER_PRIME("brivoZo"),
    SBER_PRIME_LEVEL("brivoZoLevel"),
    /**
     * Неизвестный тип
     */
    UNKNOWN("unknown");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Coupon" gives UNKNOWN, and "unknown" itself
         * reaches UNKNOWN only through the else branch.
         */
        fun parseType(s: String?) =
                when (s) {
                    null -> UNKNOWN
                    COUPON.type -> COUPON
                    GIFT_CERTIFICATE.type -> GIFT_CERTIFICATE
                    SBER_CLUB.type -> SBER_CLUB
                    SBER_PRIME.type -> SBER_PRIME
                    SBER_PRIME_LEVEL.type -> SBER_PRIME_LEVEL
                    else -> UNKNOWN
                }
    }

}
