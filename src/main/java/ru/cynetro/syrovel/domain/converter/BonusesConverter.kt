/*
 * Converts bonus amounts to rubles by dividing by per-currency coefficients; non-positive
 * coefficients or amounts throw IllegalArgumentException.
 */
package ru.cynetro.syrovel.domain.converter

/**
 * Converter which uses rates for conversion bonuses currency to Rubles
 */
class BonusesConverter(val syrovelToRubleCoef: Double, val milesToRubleCoef: Double) {

    /**
     * For example, 100 at coefficient 2.0 gives 50.0, and an amount of 0 throws.
     */
    fun syrovelToRuble(bonusAmount: Double): Double {
        require(syrovelToRubleCoef > 0)
        require(bonusAmount > 0)
        return bonusAmount / syrovelToRubleCoef
    }

    fun milesToRuble(bonusAmount: Double): Double {
        require(milesToRubleCoef > 0)
        require(bonusAmount > 0)
        return bonusAmount / milesToRubleCoef
    }
}
