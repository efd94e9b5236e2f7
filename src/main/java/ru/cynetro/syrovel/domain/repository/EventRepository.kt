/*
 * Declares lookups for an event's details, its dates, and the events held at a venue.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import java.util.Date

import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventResult
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem

interface EventRepository {

    fun getDetailedEvent(eventId: String): Observable<DetailedEventResult>

    /**
     * Both ids are nullable, so dates can be requested by event, by venue or by both. Dates come
     * back as java.util.Date, while getEventsForVenue takes its date as a String.
     */
    fun getDatesForEvent(eventId: String?, venueId: String?): Observable<List<Date>>

    fun getEventsForVenue(venueId: String, date: String): Observable<List<EventSectionEventItem>>

}
