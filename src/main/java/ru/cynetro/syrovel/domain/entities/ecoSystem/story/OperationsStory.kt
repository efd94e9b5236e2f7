/*
 * Story of type OPERATIONS wrapping an optional operation; each derived value reads it
 * null-safely, so with no operation, cost is 0f and both checks return false.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation

class OperationsStory(val operation: Operation?, val isAvailable: Boolean = true) :
    Story(Story.StoryType.OPERATIONS) {
    val cost: Float
        get() = operation?.cost?.toFloat() ?: 0f

    val needToShowCost: Boolean
        get() = operation?.let {
            it.isBalanceDiffPositive && it.balanceDiffCurrency != null
        } ?: false

    fun isCostPositive() = cost > 0f
}
