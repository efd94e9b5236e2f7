/*
 * Gson maps order status strings to these constants by serialized name; a string that matches none
 * of them becomes null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

enum class FenbeNixStatusTypeDto {
    @SerializedName("Created")
    CREATED,
    @SerializedName("PendingPayment")
    PENDING_PAYMENT,
    @SerializedName("Paid")
    PAID,
    @SerializedName("Failed")
    FAILED,
    /**
     * The JSON spelling is Cancelled, but the constant is CANCELED.
     */
    @SerializedName("Cancelled")
    CANCELED,
    @SerializedName("PendingRefund")
    PENDING_REFUND,
    @SerializedName("PendingExchange")
    PENDING_EXCHANGE,
    @SerializedName("ConfirmingProcess")
    CONFIRMING_PROCESS,
}
