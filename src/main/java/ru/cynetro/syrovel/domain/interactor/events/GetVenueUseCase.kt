package ru.cynetro.syrovel.domain.interactor.events

import ie.k_2
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetVenueUseCase(
    private val venueRepository: VenueRepository
) : UseCase<GetVenueUseCase.Params, EventSectionsVenueItem>() {

    override fun createObservable(params: Params?): k_2<EventSectionsVenueItem> {
        // Throws IllegalStateException unless params() was called first.
        val params = checkNotNull(params)
        return k_2.adapt(venueRepository.getVenuesForEvent(params.eventId, params.date)).g0 { venuesBySection: List<EventSectionsVenueItem> ->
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
