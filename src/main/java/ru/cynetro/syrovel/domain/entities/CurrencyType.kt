/*
 * Two currency types; parse accepts only the exact strings "BON" or "RUB", so "bon" returns null.
 */
package ru.cynetro.syrovel.domain.entities

enum class CurrencyType {
    BON,
    RUB;

    companion object {
        fun parse(currency: String): CurrencyType? {
            return when (currency) {
                "BON" -> BON
                "RUB" -> RUB
                else -> null
            }
        }
    }
}
