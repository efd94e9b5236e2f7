package ru.cynetro.syrovel.data.repository

import ie.k_2
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.repository.VenueRepository

/**
 * Each method keeps only data.list from the response and passes its arguments to the API
 * unchanged.
 */
class VenueRepositoryImpl(private val apiService: SyrovelApiService) : VenueRepository {
  override fun getCinemas(): k_2<List<EventVenue>> {
    return apiService.getCinemas().g0 { it.data.list }
  }

  override fun getVenues(eventId: String): k_2<List<EventVenue>> {
    return apiService.getEventVenues(eventId).g0 { it.data.list }
  }

  override fun getVenuesForEvent(
    eventId: String,
    date: String
  ): k_2<List<EventSectionsVenueItem>> {
    // date is forwarded as a string and is not parsed here.
    return apiService.getVenuesForEvent(eventId, date).g0 { it.data.list }
  }
}
