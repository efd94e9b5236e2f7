/*
 * Tracks how one currency is being spent on a ticket: the account balance, an adjusted maximum,
 * whether it is switched on, the chosen amount and a maximum that may change. The two subtypes
 * differ only in currency code and multiplier, and savings is derived from both.
 */
package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Subtypes override every constructor property, so reads and writes of enabled, selected and
 * updatedMaximum go to the subtype's own fields.
 */
sealed class CurrencyState(
    open val availableOnAccount: Int,
    open val ticketPriceAdjustedMaximum: Int,
    open var enabled: Boolean = false,
    open var selected: Int = 0,
    open var updatedMaximum: Int
) {
    /**
     * Divides by the multiplier: 120 selected Bonuses give 100f, while SberMiles divide by 1, so
     * savings equals selected.
     */
    val savings: Float
        get() = selected / toRublesMultiplier

    abstract val currencyCode: String
    abstract val toRublesMultiplier: Float

    class SberMiles(
        override val availableOnAccount: Int,
        override val ticketPriceAdjustedMaximum: Int,
        override var enabled: Boolean,
        override var selected: Int,
        override var updatedMaximum: Int
    ) : CurrencyState(
        availableOnAccount,
        ticketPriceAdjustedMaximum,
        enabled,
        selected,
        updatedMaximum
    ) {
        override val currencyCode: String
            get() = "MILES"
        override val toRublesMultiplier: Float
            get() = 1f

        companion object {
            /**
             * Has the same value as toRublesMultiplier.
             */
            const val EXCHANGE_MULTIPLIER = 1f
        }
    }

    class Bonuses(
        override val availableOnAccount: Int,
        override val ticketPriceAdjustedMaximum: Int,
        override var enabled: Boolean,
        override var selected: Int,
        override var updatedMaximum: Int
    ) : CurrencyState(
        availableOnAccount,
        ticketPriceAdjustedMaximum,
        enabled,
        selected,
        updatedMaximum
    ) {
        override val currencyCode: String
            get() = "BON"
        override val toRublesMultiplier: Float
            get() = 1.2f

        companion object {
            /**
             * Has the same value as toRublesMultiplier, 1.2.
             */
            const val EXCHANGE_MULTIPLIER = 1.2f
        }
    }
}
