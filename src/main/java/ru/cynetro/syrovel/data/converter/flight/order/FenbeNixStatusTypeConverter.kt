/*
 * Maps the overall order status from the remote API onto the domain status of the same name. The
 * when is an expression with no else branch, so it must stay exhaustive over the DTO constants. A
 * status added to the DTO enum therefore needs a matching domain constant and branch here.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.order.FenbeNixStatusTypeDto
import ru.cynetro.syrovel.domain.entities.travel.flight.FenbeNixStatusType

object FenbeNixStatusTypeConverter :
    SimpleConverter<FenbeNixStatusTypeDto, FenbeNixStatusType>({ status ->
        when (status) {
            FenbeNixStatusTypeDto.CREATED -> FenbeNixStatusType.CREATED
            FenbeNixStatusTypeDto.PAID -> FenbeNixStatusType.PAID
            FenbeNixStatusTypeDto.PENDING_PAYMENT -> FenbeNixStatusType.PENDING_PAYMENT
            FenbeNixStatusTypeDto.FAILED -> FenbeNixStatusType.FAILED
            FenbeNixStatusTypeDto.CANCELED -> FenbeNixStatusType.CANCELED
            FenbeNixStatusTypeDto.PENDING_REFUND -> FenbeNixStatusType.PENDING_REFUND
            FenbeNixStatusTypeDto.PENDING_EXCHANGE -> FenbeNixStatusType.PENDING_EXCHANGE
            FenbeNixStatusTypeDto.CONFIRMING_PROCESS -> FenbeNixStatusType.CONFIRMING_PROCESS
        }
    })
