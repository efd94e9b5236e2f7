package ru.cynetro.syrovel.data.remote.dto.flight.order

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import sa.c_2

/**
 * Key is_payed fills isPaid; the c_2 string, not the property name, is matched.
 */
data class PaymentStatusDto(
    @c_2("order")
    val order: FenbeNixDto?,

    @c_2("orderStatus")
    val status: FenbeNixStatusTypeDto?,

    @c_2("is_payed")
    val isPaid: Boolean?
) : ModelResponse
