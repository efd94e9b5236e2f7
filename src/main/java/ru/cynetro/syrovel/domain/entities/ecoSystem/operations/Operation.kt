/*
 * Serializable record of one operation with an optional cost and a balance change, each in its own
 * currency, plus breakdown entries and extra items; computed properties decide the sign and
 * visibility.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

import java.io.Serializable
import java.util.Date

data class Operation constructor(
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
    val operationExtraItems: List<OperationExtraItem>,
    val operationTimeFormatted: String?,
    val isRefund: Boolean
): Serializable {

    /**
     * Truncates cost to Int, so 0.5 gives false while -3 gives true.
     */
    fun hasCost() = (cost != null && cost!!.toInt() != 0)

    companion object {
        // Loading placeholder with blank texts, zero amounts and empty lists.
        fun stub() = Operation(
            "", "", 0, null, 0,
            null, null, null, true,
            emptyList(), emptyList(), null, false
        )
    }

    /**
     * A null balanceDiff counts as 0, which is not positive.
     */
    val isBalanceDiffPositive: Boolean
        get() = (balanceDiff?.toFloat() ?: 0f) > 0

    /**
     * Unlike hasCost, this compares the full value, so 0.5 shows and -3 hides.
     */
    val isCostVisible: Boolean
        get() {
            return cost != null && cost.toDouble() > 0
        }

    data class OperationExtraItem(
        val id: String,
        val title: String,
        val image: String,
        val description: String,
        val type: OperationExtraItemType,
        val attempt: Int
    ): Serializable
}
