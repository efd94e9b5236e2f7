/*
 * Pairs a venue with its list of seance sections.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

data class EventSectionsVenueItem(
    val venue: EventVenue,
    val sections: List<EventVenueSeanceSection>
)
