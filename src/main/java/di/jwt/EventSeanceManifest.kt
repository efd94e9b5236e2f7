/*
 * Bundles an event's common info, venue and seance into one Serializable object so it can travel
 * in fragment arguments; the payment code reads seance.frame and event.id.
 */
package di.jwt

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeance

class EventSeanceManifest(
    val event: EventCommonInfo,
    private val venue: EventVenue,
    val seance: EventVenueSeance
) : Serializable
