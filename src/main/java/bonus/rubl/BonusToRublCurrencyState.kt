/*
 * Holds the bonus balance, unit price and order total for a bonus-to-ruble split, plus mutable
 * fields the view writes, and derives coverage and unit counts.
 */
package bonus.rubl

import java.io.Serializable

data class BonusToRublCurrencyState(
    val balance: Int = 0,
    val price: Int = 0,
    val totalPrice: Int = 0
) : Serializable {
    var pendingAmount: Int? = null
    val isFullyCovered
        get() = balance >= totalPrice
    var isChecked  = false
    var rubAmount: Int = 0
    var bonusAmount: Int = 0
    var isMinSumVisible = false
    /**
     * With balance 300 and totalPrice 500 this gives 200; once the balance covers the total it
     * gives the whole total.
     */
    val remainingPrice: Int
        get() = if (isFullyCovered) totalPrice else totalPrice - balance
    val balanceUnits: Int
        get() = balance / price
    val totalUnits: Int
        get() = totalPrice / price
}
