/*
 * Fetches the dates of an event at a venue. Both ids are nullable and go to the repository as they
 * are, so the repository decides what a null id means.
 */
package ru.cynetro.syrovel.domain.interactor.events

import io.reactivex.Observable
import java.util.Date
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.EventRepository

class GetEventVenuesDatesUseCase(
        private val eventRepository: EventRepository
) : UseCase<GetEventVenuesDatesUseCase.Params, List<Date>>() {

    data class Params(val eventId: String?, val eventVenueId: String?)

    override fun createObservable(params: Params?): Observable<List<Date>> {
        /**
         * Only a missing Params object is rejected here. Params(null, null), which is what
         * params() produces by default, passes.
         */
        val p = checkNotNull(params)

        return eventRepository.getDatesForEvent(p.eventId, p.eventVenueId)
    }

    fun params(eventId: String? = null, eventVenueId: String? = null): GetEventVenuesDatesUseCase {
        params = Params(eventId, eventVenueId)
        return this
    }
}
