/*
 * Maps the refund policy strings in JSON onto enum constants through Gson's SerializedName values.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class RefundTypeDto {
    @SerializedName("NonRefundable")
    NO_REFUNDABLE,

    @SerializedName("Refundable")
    REFUNDABLE,

    @SerializedName("RefundableWithPenalty")
    REFUNDABLE_WITH_PENALTY
}
