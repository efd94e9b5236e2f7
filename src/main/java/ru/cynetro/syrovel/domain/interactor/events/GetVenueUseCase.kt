/*
 * Looks up the venue list for an event and date and emits only the entry whose venue id equals
 * params.venueId, once per repository emission. params() must be called first, or checkNotNull
 * fails.
 */
package ru.cynetro.syrovel.domain.interactor.events

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetVenueUseCase(
    private val venueRepository: VenueRepository
) : UseCase<GetVenueUseCase.Params, EventSectionsVenueItem>() {

    override fun createObservable(params: Params?): Observable<EventSectionsVenueItem> {
        val params = checkNotNull(params)
        // first throws NoSuchElementException when no venue id matches, which ends the stream with
        // an error.
        return venueRepository.getVenuesForEvent(params.eventId, params.date).map { venuesBySection: List<EventSectionsVenueItem> ->
            venuesBySection.first { it.venue.id == params.venueId }
        }
    }

    fun params(eventId: String, date: String, venueId: String) = apply {
        params = Params(eventId, date, venueId)
    }

    data class Params(
        val eventId: String,
        val date: String,
        val venueId: String
    )
}
