/*
 * Loads event details, the dates an event plays at a venue, and the events at a venue on one day.
 * Each response's payload is unwrapped and passed through as domain data.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventResult
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem
import ru.cynetro.syrovel.domain.repository.EventRepository

class EventRepositoryImpl(private val apiService: SyrovelApiService) : EventRepository {
    override fun getDetailedEvent(eventId: String): Observable<DetailedEventResult> {
        return apiService.getDetailedEvent(eventId)
            .map {
                // The payload sits two data levels deep and is converted by toModel.
                it.data.data.toModel()
            }
    }

    override fun getDatesForEvent(event: String?, eventVenueId: String?): Observable<List<Date>> {
        // The formatter is built on each call, so separate requests do not share it; strings must
        // use the day.month.year pattern with two-digit day and month.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        // The venue id comes before the event here, the reverse of this method's parameter order.
        return apiService.getDatesForEventVenue(eventVenueId, event).map {
            it.data.list.map { date ->
                format.parse(date)
            }
        }
    }

    override fun getEventsForVenue(
        eventVenueId: String,
        date: String
    ): Observable<List<EventSectionEventItem>> {
        return apiService.getEventForVenues(eventVenueId, date).map {
            // The list from the response is returned without conversion.
            it.data.list
        }
    }
}
