package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import sa.c_2

/**
 * PAYMENT_ERROR and DOWNLOAD_ERROR carry annotation strings in reversed word order.
 */
enum class InsuranceStatusDto {
    @c_2("Paid")
    PAID,

    @c_2("Created")
    CREATED,

    @c_2("ErrorPayment")
    PAYMENT_ERROR,

    @c_2("ErrorDownload")
    DOWNLOAD_ERROR
}
