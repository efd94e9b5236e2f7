/*
 * Wraps a non-null list of EventSectionEventItem domain values as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem

data class EventSeanceEventItemResponse(
    val list: List<EventSectionEventItem>
) : ModelResponse
