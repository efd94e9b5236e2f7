/*
 * Reads event venues by id, venue section items for an event, and cinemas, which share the
 * EventVenue type.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

interface VenueRepository {

    fun getVenues(id: String): Observable<List<EventVenue>>
    fun getVenuesForEvent(id: String, eventId: String): Observable<List<EventSectionsVenueItem>>

    fun getCinemas(): Observable<List<EventVenue>>
}
