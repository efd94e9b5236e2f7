/*
 * Holds one account operation for display, serializable so it can be passed whole; stub builds a
 * loading placeholder and the helpers decide how cost and balance change show.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

data class Operation(
    val iconUrl: String?,
    val title: String,
    val cost: Number? = 0,
    val currency: OperationCurrency? = null,
    val balanceDiff: Number?,
    val balanceDiffCurrency: OperationCurrency? = null,
    val date: Date?,
    val paymentMethod: String?,
    val isLoading: Boolean = false,
    val balanceDiffDetails: List<BalanceDiffDetails>?,
    val operationExtraItems: List<OperationExtraItem?>,
    val operationTimeFormatted: String?,
    val isRefund: Boolean
) : Serializable {
    companion object {
        /**
         * Placeholder row: isLoading true, zero amounts, empty lists.
         */
        fun stub() = Operation(
            iconUrl = "",
            title = "",
            cost = 0,
            currency = null,
            balanceDiff = 0,
            balanceDiffCurrency = null,
            date = null,
            paymentMethod = null,
            isLoading = true,
            balanceDiffDetails = emptyList(),
            operationExtraItems = emptyList(),
            operationTimeFormatted = null,
            isRefund = false
        )
    }

    fun hasCost(): Boolean {
        // Truncates to Int, so 0.5 counts as no cost while -3 counts as a cost.
        return cost != null && cost.toInt() != 0
    }

    fun isBalanceDiffPositive(): Boolean {
        // A null change is treated as 0, so it is not positive.
        return balanceDiff?.toFloat() ?: 0f > 0
    }

    fun isCostVisible(): Boolean {
        // Unlike hasCost, only strictly positive values show: 0.5 is visible, -3 is not.
        return cost != null && cost.toDouble() > 0
    }

    data class OperationExtraItem(
        val id: String,
        val title: String,
        val image: String,
        val description: String,
        val type: OperationExtraItemType,
        val attempt: Int

    ) : Serializable
}
