/*
 * Defines the sealed set of blocks on an event's detail view. They are data classes, so equality
 * depends on their contents, and a when over the five subtypes can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import ru.cynetro.syrovel.domain.entities.Price
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

sealed class DetailedEventBlock {
    data class DescriptionBlock(
        val text: String
    ) : DetailedEventBlock()

    data class PropertiesBlock(
        val properties: List<Property>
    ) : DetailedEventBlock()

    data class RecommendationsBlock(
        val recommendations: List<Event>
    ) : DetailedEventBlock()

    data class VenueBlock(
        val eventVenue: EventVenue
    ) : DetailedEventBlock()

    data class TicketBlock(
        val eventId: String,
        val buttonTitle: String,
        val price: Price,
        val pricePrefix: String
    ) : DetailedEventBlock()
}
