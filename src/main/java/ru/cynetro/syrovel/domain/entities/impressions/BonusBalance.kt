/*
 * Holds both balances and tells whether each one can currently be spent.
 */
package ru.cynetro.syrovel.domain.entities.impressions

class BonusBalance(
    val syrovelAmount: Float,
    val milesAmount: Float,
    val canConvertBonusesToMiles: Boolean
) {
    val milesAvailable: Boolean
        get() = milesAmount >= 1f

    /**
     * The 1.2 threshold equals Bonuses.EXCHANGE_MULTIPLIER, and conversion must also be allowed.
     */
    val syrovelBonusesAvailable: Boolean
        get() = canConvertBonusesToMiles && syrovelAmount >= 1.2f
}
