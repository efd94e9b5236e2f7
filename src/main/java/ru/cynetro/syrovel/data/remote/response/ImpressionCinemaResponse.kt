/*
 * Carries a venue as received and converts it into the domain EventVenue.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.detailed_events.Address
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

class ImpressionCinemaResponse(
    val id: String?,
    val title: String?,
    val address: Address?,
    val icon: String?
) {
    /**
     * A null id or title becomes an empty string, icon and address pass through unchanged, and the
     * fifth EventVenue parameter always gets null.
     */
    fun asModel() = EventVenue(
        id = id ?: "",
        title = title ?: "",
        icon = icon,
        address = address,
        null
    )
}
