/*
 * Groups seances under an optional title; the list itself is non-null.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

data class EventVenueSeanceSection(
    val title: String?,
    val seances: List<EventVenueSeance>
)
