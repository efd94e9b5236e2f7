/*
 * Maps the booking status received from the remote API onto the domain booking status, one
 * constant for one constant of the same name. The when has no else branch, so it must cover every
 * DTO constant, and a new DTO constant will not compile until it gets a branch here.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.order.AirBookingStatusTypeDto
import ru.cynetro.syrovel.domain.entities.travel.flight.AirBookingStatusType

object AirBookingStatusTypeConverter : SimpleConverter<AirBookingStatusTypeDto, AirBookingStatusType>({ status ->
    when (status) {
        AirBookingStatusTypeDto.PENDING_CONFIRMATION -> AirBookingStatusType.PENDING_CONFIRMATION
        AirBookingStatusTypeDto.PENDING_TICKETING -> AirBookingStatusType.PENDING_TICKETING
        AirBookingStatusTypeDto.TICKETED -> AirBookingStatusType.TICKETED
        AirBookingStatusTypeDto.CANCELED -> AirBookingStatusType.CANCELED
        AirBookingStatusTypeDto.ROUTE_CHANGED -> AirBookingStatusType.ROUTE_CHANGED
        AirBookingStatusTypeDto.REFUNDED -> AirBookingStatusType.REFUNDED
        AirBookingStatusTypeDto.PARTIAL_REFUNDED -> AirBookingStatusType.PARTIAL_REFUNDED
    }
})
