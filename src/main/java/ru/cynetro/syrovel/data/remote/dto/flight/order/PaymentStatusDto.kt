package ru.cynetro.syrovel.data.remote.dto.flight.order

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import com.google.gson.annotations.SerializedName

/**
 * Key is_payed fills isPaid; the SerializedName string, not the property name, is matched.
 */
data class PaymentStatusDto(
    @SerializedName("order")
    val order: FenbeNixDto?,

    @SerializedName("orderStatus")
    val status: FenbeNixStatusTypeDto?,

    @SerializedName("is_payed")
    val isPaid: Boolean?
) : ModelResponse
