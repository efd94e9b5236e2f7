/*
 * Enumerates cabin types and converts cabin class strings into them; only "Economy" and "Business"
 * are recognised.
 */
package ru.cynetro.syrovel.domain.entities

/**
 * Типы кабин
 */
enum class CabinType {
    NONE,
    ECONOMY,
    BUSINESS;

    companion object {

        private const val CLASS_ECONOMY = "Economy"
        private const val CLASS_BUSINESS = "Business"

        /**
         * The match is exact and case-sensitive, so "economy" throws IllegalArgumentException, and
         * NONE is never returned.
         */
        fun getCabinTypeFromString(value: String): CabinType {
            return when (value) {
                CLASS_ECONOMY -> ECONOMY
                CLASS_BUSINESS -> BUSINESS
                else -> throw IllegalArgumentException("Неизвестный класс салона")
            }
        }
    }
}
