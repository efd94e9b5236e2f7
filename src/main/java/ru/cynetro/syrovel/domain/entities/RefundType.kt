/*
 * Enumerates three refund kinds: not refundable, refundable, or refundable with a penalty.
 */
package ru.cynetro.syrovel.domain.entities

enum class RefundType {
    NO_REFUNDABLE,
    REFUNDABLE,
    REFUNDABLE_WITH_PENALTY
}
