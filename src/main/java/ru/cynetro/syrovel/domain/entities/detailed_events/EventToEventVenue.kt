/*
 * Pairs one event's common info with the venue where it takes place.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

data class EventToEventVenue(
    val event: EventCommonInfo,
    val venue: EventVenue
)
