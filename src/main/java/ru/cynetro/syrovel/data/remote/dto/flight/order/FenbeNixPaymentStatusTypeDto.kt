/*
 * Maps the payment-status strings of a flight order onto Kotlin constants, which Gson reads into
 * the paymentStatus field of FenbeNixDto.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each JSON value by its SerializedName string, not by the constant's name, so
 * "AmountWithheld" becomes AMOUNT_WITH_HELD.
 */
enum class FenbeNixPaymentStatusTypeDto {
    /** Создан */
    @SerializedName("Created")
    CREATED,

    /** Сумма удержана */
    @SerializedName("AmountWithheld")
    AMOUNT_WITH_HELD,

    /** Оплачено */
    @SerializedName("Confirmed")
    CONFIRMED,

    /** Отменен */
    @SerializedName("Canceled")
    CANCELED,

    /** Неуспешно */
    @SerializedName("Failed")
    FAILED,

    /** Отмена платежа неуспешна. */
    @SerializedName("CancelFailed")
    CANCEL_FAILED
}
