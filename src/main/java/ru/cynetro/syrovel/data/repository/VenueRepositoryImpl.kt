/*
 * Serves cinema and venue lists from the API. Each method forwards its arguments unchanged and
 * unwraps data.list from the response.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.repository.VenueRepository

class VenueRepositoryImpl(private val apiService: SyrovelApiService) : VenueRepository {
  override fun getCinemas(): Observable<List<EventVenue>> {
    return apiService.getCinemas().map { it.data.list }
  }

  override fun getVenues(eventId: String): Observable<List<EventVenue>> {
    return apiService.getEventVenues(eventId).map { it.data.list }
  }

  /**
   * The date string is passed as given, without parsing or validation. This method yields
   * EventSectionsVenueItem entries, while the other two methods yield EventVenue.
   */
  override fun getVenuesForEvent(
    eventId: String,
    date: String
  ): Observable<List<EventSectionsVenueItem>> {
    return apiService.getVenuesForEvent(eventId, date).map { it.data.list }
  }
}
