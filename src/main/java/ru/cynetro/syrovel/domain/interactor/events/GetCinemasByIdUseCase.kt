/*
 * Finds one cinema by id in the repository's full cinema list, and emits a caller-supplied
 * fallback venue when no id matches. params(id, venue) stores both values on the inherited params
 * property and returns this for chaining.
 */
package ru.cynetro.syrovel.domain.interactor.events

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetCinemasByIdUseCase(
        private val venueRepository: VenueRepository
) : UseCase<GetCinemasByIdUseCase.Params, EventVenue>() {

    data class Params(
            val id: String,
            val fallbackVenue: EventVenue?
    )

    override fun createObservable(params: Params?): Observable<EventVenue> {
        val p = checkNotNull(params)

        return venueRepository.getCinemas()
                .map {
                    // Each emitted list is searched afresh. With duplicate ids the first one wins,
                    // and with no match the fallback is emitted as given.
                    venues -> venues.firstOrNull { it.id == p.id } ?: p.fallbackVenue
                }
    }

    fun params(id: String, venue: EventVenue? = null): GetCinemasByIdUseCase {
        params = Params(id, venue)
        return this
    }
}
