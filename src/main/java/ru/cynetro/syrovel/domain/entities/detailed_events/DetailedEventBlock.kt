/*
 * Defines the closed set of serializable blocks an event details page can hold, each with its own
 * payload and a fixed blockId, so a when expression over them can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.Price
import ru.cynetro.syrovel.domain.entities.impressions.Property

/**
 * A single block of the event details page
 */
sealed interface DetailedEventBlock : Serializable {
    /**
     * Constant per variant, from 0 for GiftAmountBlock to 6 for TicketBlock, and no two variants
     * share a value.
     */
    val blockId: Int

    data class PropertiesBlock(val properties: List<Property>) : DetailedEventBlock {
        override val blockId: Int = 3
    }

    data class DescriptionBlock(val text: String) : DetailedEventBlock {
        override val blockId: Int = 2
    }

    data class RecommendationsBlock(val recommendations: List<Event>) : DetailedEventBlock {
        override val blockId: Int = 4
    }

    data class VenueBlock(val eventVenue: EventVenue) : DetailedEventBlock {
        override val blockId: Int = 5
    }

    data class TicketBlock(
        val eventId: String,
        val buttonTitle: String,
        val price: Price?,
        val pricePrefix: String? = null
    ) : DetailedEventBlock {
        override val blockId: Int = 6
    }

    data class GiftAmountBlock(
        val minOrderCount: Int,
        val maxOrderCount: Int,
        var currentOrderCount: Int = minOrderCount
    ) : DetailedEventBlock {
        override val blockId: Int = 0

        /**
         * Uses exact equality, so a count set outside the bounds makes neither flag true.
         */
        val maxCountReached: Boolean
            get() = currentOrderCount == maxOrderCount

        val minCountReached: Boolean
            get() = currentOrderCount == minOrderCount
    }

    data class GiftPartnershipBlock(val giftPartner: GiftPartner) : DetailedEventBlock {
        override val blockId: Int = 1
    }
}
