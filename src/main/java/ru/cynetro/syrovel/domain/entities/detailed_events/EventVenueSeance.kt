/*
 * One serializable seance: a required time, with optional frame and price.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Price

data class EventVenueSeance(
    val time: String,
    val frame: String?,
    val price: Price?
) : Serializable
