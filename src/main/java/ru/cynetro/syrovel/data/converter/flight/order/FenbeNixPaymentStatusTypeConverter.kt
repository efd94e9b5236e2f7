/*
 * Maps the payment status from the remote API onto the domain payment status of the same name.
 * This when has no else branch. Because of that, a DTO constant without a branch here stops
 * compilation rather than falling through at run time, so new API statuses must be added here.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.order.FenbeNixPaymentStatusTypeDto
import ru.cynetro.syrovel.domain.entities.travel.flight.FenbeNixPaymentStatusType

object FenbeNixPaymentStatusTypeConverter :
    SimpleConverter<FenbeNixPaymentStatusTypeDto, FenbeNixPaymentStatusType>({ status ->
        when (status) {
            FenbeNixPaymentStatusTypeDto.CREATED -> FenbeNixPaymentStatusType.CREATED
            FenbeNixPaymentStatusTypeDto.AMOUNT_WITH_HELD -> FenbeNixPaymentStatusType.AMOUNT_WITH_HELD
            FenbeNixPaymentStatusTypeDto.CONFIRMED -> FenbeNixPaymentStatusType.CONFIRMED
            FenbeNixPaymentStatusTypeDto.CANCELED -> FenbeNixPaymentStatusType.CANCELED
            FenbeNixPaymentStatusTypeDto.FAILED -> FenbeNixPaymentStatusType.FAILED
            FenbeNixPaymentStatusTypeDto.CANCEL_FAILED -> FenbeNixPaymentStatusType.CANCEL_FAILED
        }
    })
