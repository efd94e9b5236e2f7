/*
 * Pairs an optional event with sections; asModel maps each section in order through its own
 * asModel and leaves the event out of the result.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariantSections

class GiftVariantSectionsResponse(
    val event: Event?,
    val sections: List<GiftVariantSectionResponse>
){
    fun asModel(): GiftVariantSections {
        return GiftVariantSections(sections.map { it.asModel() })
    }
}
