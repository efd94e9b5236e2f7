/*
 * Order states, reported as orderStatus in PaymentStatus alongside a separate isPaid flag.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

enum class FenbeNixStatusType {
    CREATED,
    PENDING_PAYMENT,
    PAID,
    FAILED,
    CANCELED,
    PENDING_REFUND,
    PENDING_EXCHANGE,
    CONFIRMING_PROCESS
}
