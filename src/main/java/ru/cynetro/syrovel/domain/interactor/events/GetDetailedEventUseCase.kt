/*
 * Fetches the detailed event for one event id from the repository. params(eventId) stores the id
 * on the inherited params property and returns this, so the id can be set and the use case passed
 * on in one expression.
 */
package ru.cynetro.syrovel.domain.interactor.events

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventResult
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.EventRepository

class GetDetailedEventUseCase(
        private val eventRepository: EventRepository
) : UseCase<GetDetailedEventUseCase.Params, DetailedEventResult>() {

    data class Params(
            val eventId: String
    )

    override fun createObservable(params: Params?): Observable<DetailedEventResult> {
        /**
         * checkNotNull throws IllegalStateException when no Params were set.
         */
        return eventRepository.getDetailedEvent(checkNotNull(params).eventId)
    }

    fun params(eventId: String): GetDetailedEventUseCase {
        params = Params(eventId)
        return this
    }
}
