/*
 * Response wrapping a list of EventSectionsVenueItem entities as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem

data class VenuesForEventListResponse(
    val list: List<EventSectionsVenueItem>
) : ModelResponse
