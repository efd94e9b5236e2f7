/*
 * Looks up one cinema by id. It loads the full cinema list from the venue repository and emits the
 * venue whose id equals the id stored by params().
 */
package ru.cynetro.syrovel.domain.interactor.events.cinemas

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetCinemasByIdUseCase(
    private val venueRepository: VenueRepository
) : UseCase<GetCinemasByIdUseCase.Params, EventVenue?>() {
    fun params(id: String): GetCinemasByIdUseCase {
        params = Params(id)
        return this
    }

    override fun createObservable(params: Params?): Observable<EventVenue?> {
        // `first` throws NoSuchElementException when no venue has the id, so the observable ends
        // with an error instead of emitting null.
        return venueRepository.getCinemas().map { venues -> venues.first { it.id == params?.id } }
    }

    data class Params(val id: String)
}
