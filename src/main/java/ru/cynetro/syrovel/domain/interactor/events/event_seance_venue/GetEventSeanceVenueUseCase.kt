/*
 * Finds one venue's seance sections for an event on a date. It asks the repository for every venue
 * showing the event that day and emits the item whose venue id matches the requested one. params()
 * supplies eventId, date and venueId and returns the use case.
 */
package ru.cynetro.syrovel.domain.interactor.events.event_seance_venue

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetEventSeanceVenueUseCase(
    private val venueRepository: VenueRepository
) : UseCase<GetEventSeanceVenueUseCase.Params, EventSectionsVenueItem>() {
    fun params(eventId: String, date: String, venueId: String): GetEventSeanceVenueUseCase {
        params = Params(eventId, date, venueId)
        return this
    }

    override fun createObservable(params: Params?): Observable<EventSectionsVenueItem> {
        val venuesObservable =
            venueRepository.getVenuesForEvent(checkNotNull(params).eventId, params.date)
        return venuesObservable.map { venues ->
            venues.first { it.venue.id == params.venueId }
        }
    }

    data class Params(
        val eventId: String,
        val date: String,
        val venueId: String
    )
}
