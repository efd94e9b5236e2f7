/*
 * Searches cinemas by text. It fetches all cinemas, then keeps those whose title or address text
 * contains the query, comparing lowercase forms in the default locale. params() stores the query
 * on the use case and returns the use case for chaining.
 */
package ru.cynetro.syrovel.domain.interactor.events.cinemas

import io.reactivex.Observable
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class SearchCinemasListUseCase(
    private val venueRepository: VenueRepository
) : UseCase<SearchCinemasListUseCase.Params, List<EventVenue>>() {
    fun params(query: String?): SearchCinemasListUseCase {
        params = Params(query)
        return this
    }

    override fun createObservable(params: Params?): Observable<List<EventVenue>> {
        return venueRepository.getCinemas().map { venues ->
            venues.filter { venue ->
                val query: String = params?.query?.lowercase(Locale.getDefault()) ?: ""
                // A null title or address gives false through `== true` rather than throwing, so
                // such a venue can still pass through the other field.
                val matchesTitle: Boolean = venue.title?.lowercase(Locale.getDefault())?.contains(query) == true
                val matchesAddress: Boolean = venue.address?.address?.lowercase(Locale.getDefault())?.contains(query) == true
                matchesTitle || matchesAddress
            }
        }
    }

    data class Params(val query: String?)
}
