/*
 * Holds an event venue id and an event id, either of which may be null.
 */
package ru.cynetro.syrovel.data.remote.request

data class EventVenueDatesRequest(
    val eventVenueId: String?,
    val eventId: String?
)
