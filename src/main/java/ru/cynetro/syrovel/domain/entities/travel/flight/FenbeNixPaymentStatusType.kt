package ru.cynetro.syrovel.domain.entities.travel.flight

/**
 * Tracks the payment, kept apart from FenbeNixStatusType although some names overlap.
 */
enum class FenbeNixPaymentStatusType {
    CREATED,
    AMOUNT_WITH_HELD,
    CONFIRMED,
    CANCELED,
    FAILED,
    CANCEL_FAILED
}
