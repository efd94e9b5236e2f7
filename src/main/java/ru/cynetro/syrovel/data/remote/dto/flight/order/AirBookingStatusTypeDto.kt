/*
 * Booking status values. Gson matches each JSON string to a constant through its SerializedName,
 * and a string with no match deserializes to null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

enum class AirBookingStatusTypeDto {
    @SerializedName("PendingConfirmation")
    PENDING_CONFIRMATION,
    @SerializedName("PendingTicketing")
    PENDING_TICKETING,
    @SerializedName("Ticketed")
    TICKETED,
    @SerializedName("Canceled")
    CANCELED,
    @SerializedName("RouteChanged")
    ROUTE_CHANGED,
    @SerializedName("Refunded")
    REFUNDED,
    @SerializedName("PartialRefunded")
    PARTIAL_REFUNDED
}
