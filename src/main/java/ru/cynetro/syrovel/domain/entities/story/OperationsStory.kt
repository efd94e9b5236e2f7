/*
 * OPERATIONS story around an optional Operation. A missing operation or cost gives a cost of 0, so
 * isCostPositive and needToShowCost are then false.
 */
package ru.cynetro.syrovel.domain.entities.story

import ru.cynetro.syrovel.domain.entities.Operation

class OperationsStory(
    val operation: Operation?,
    val isAvailable: Boolean = true
) : Story(StoryType.OPERATIONS) {

    fun getCost(): Float {
        return operation?.cost?.toFloat() ?: 0.0f
    }

    val needToShowCost: Boolean
        get() = operation?.isBalanceDiffPositive() == true && operation?.balanceDiffCurrency != null

    fun isCostPositive(): Boolean {
        return getCost() > 0f
    }
}
