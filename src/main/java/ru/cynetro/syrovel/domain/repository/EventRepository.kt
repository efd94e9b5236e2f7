package ru.cynetro.syrovel.domain.repository

import ie.k_2

import java.util.Date

import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventResult
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem

interface EventRepository {

    fun getDetailedEvent(eventId: String): k_2<DetailedEventResult>

    /**
     * Dates need both the event id and the venue id.
     */
    fun getDatesForEvent(eventId: String?, venueId: String?): k_2<List<Date>>

    /**
     * Here date is a String, while getDatesForEvent yields Date objects.
     */
    fun getEventsForVenue(venueId: String, date: String): k_2<List<EventSectionEventItem>>

}
