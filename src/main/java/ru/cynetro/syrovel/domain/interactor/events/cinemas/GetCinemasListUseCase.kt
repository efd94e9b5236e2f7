/*
 * Exposes the repository's cinema list unchanged as a UseCase observable. It takes no parameters,
 * so the Nothing? argument can only be null and is ignored.
 */
package ru.cynetro.syrovel.domain.interactor.events.cinemas

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetCinemasListUseCase(
    private val venueRepository: VenueRepository
) : UseCase<Nothing?, List<EventVenue>>() {
    override fun createObservable(params: Nothing?): Observable<List<EventVenue>> {
        return venueRepository.getCinemas()
    }
}
