/*
 * Receives bonus balances from JSON and converts them into a BonusBalance model.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.BonusBalance

class BonusBalanceResponse(
    val syrovelAmount: Float?,
    val milesAmount: Float?,
    val isAllowConvert: Boolean?
) : ModelResponse {
    /**
     * Null inputs become defaults: a missing amount gives 0f and a missing convert flag gives
     * false.
     */
    fun asModel(): BonusBalance {
        return BonusBalance(
            this.syrovelAmount ?: 0f,
            this.milesAmount ?: 0f,
            this.isAllowConvert ?: false
        )
    }
}
