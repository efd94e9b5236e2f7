/*
 * Wraps a non-null list of EventVenue domain objects as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

data class EventsForVenueListResponse(
    val list: List<EventVenue>
) : ModelResponse
