/*
 * Lists the states a flight booking can be in, from pending confirmation to refunds.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

enum class AirBookingStatusType {

    PENDING_CONFIRMATION,
    PENDING_TICKETING,
    TICKETED,
    CANCELED,
    ROUTE_CHANGED,
    REFUNDED,
    PARTIAL_REFUNDED

}
