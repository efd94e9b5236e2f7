/*
 * A serializable reserved order with event, venue and price details, optional date, time and
 * email, and its reserved seats.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Price

class ReservedOrder(
    val id: String,
    val eventName: String,
    val eventImageLink: String,
    val price: Price,
    val date: String?,
    val time: String?,
    val venueName: String,
    val venueAddress: String,
    val seats: List<SeanceSeat>,
    val email: String?
) : Serializable {

    /**
     * Equals the seat count, so three seats give 3.
     */
    val ticketsAmount: Int
        get() = seats.size
}
