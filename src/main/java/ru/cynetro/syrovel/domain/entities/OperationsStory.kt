/*
 * An OPERATIONS story for an optional operation. With no operation, cost falls back to 0, so
 * isCostPositive returns false.
 */
package ru.cynetro.syrovel.domain.entities

class OperationsStory(
    val operation: Operation?,
    val isAvailable: Boolean = true
) : Story(StoryType.OPERATIONS) {
    fun isCostPositive(): Boolean {
        return cost > 0
    }

    val cost: Float
        get() = operation?.cost?.toFloat() ?: 0F

    val needToShowCost: Boolean
        get() = operation?.isBalanceDiffPositive() == true && operation?.balanceDiffCurrency != null
}
