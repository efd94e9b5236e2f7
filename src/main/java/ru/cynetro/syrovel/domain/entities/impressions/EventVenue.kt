/*
 * Venue data where only the id is required and every other field may be null.
 */
package ru.cynetro.syrovel.domain.entities.impressions

data class EventVenue(
    val id: String,
    val title: String?,
    val type: EventType?,
    val icon: String?,
    val address: VenueAddress?,
    val labels: List<String>?
)
