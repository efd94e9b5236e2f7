package ru.cynetro.syrovel.data.remote.dto.flight.order

import sa.c_2

enum class FenbeNixStatusTypeDto {
    @c_2("Created")
    CREATED,
    @c_2("PendingPayment")
    PENDING_PAYMENT,
    @c_2("Paid")
    PAID,
    @c_2("Failed")
    FAILED,
    /**
     * The paired string is spelled "Cancelled", unlike the constant name CANCELED.
     */
    @c_2("Cancelled")
    CANCELED,
    @c_2("PendingRefund")
    PENDING_REFUND,
    @c_2("PendingExchange")
    PENDING_EXCHANGE,
    @c_2("ConfirmingProcess")
    CONFIRMING_PROCESS,
}
