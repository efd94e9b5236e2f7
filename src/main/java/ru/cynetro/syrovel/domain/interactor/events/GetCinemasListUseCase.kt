/*
 * Emits cinemas filtered by a live search query. combineLatest pairs the latest cinema list with
 * the latest value of searchQueryRelay, so a new query re-filters without resubscribing to the
 * repository. A venue matches when its title, its address text or any subway name contains the
 * query, compared case-insensitively in the default locale.
 */
package ru.cynetro.syrovel.domain.interactor.events

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository
import java.util.Locale

class GetCinemasListUseCase(
        private val venueRepository: VenueRepository
) : UseCase<Void, List<EventVenue>>() {

    /**
     * A BehaviorRelay replays its latest value, so combineLatest can emit once cinemas arrive.
     * Callers change the filter through accept.
     */
    val searchQueryRelay = BehaviorRelay.createDefault("")

    override fun createObservable(params: Void?): Observable<List<EventVenue>> {
        return Observable.combineLatest(
                venueRepository.getCinemas(),
                searchQueryRelay
        ) { cinemas: List<EventVenue>, query: String ->
            val lowerQuery = query.toLowerCase(Locale.getDefault())
            // Null fields count as no match. Example: the query "Ark" becomes "ark", and the
            // address "Park street 1" matches.
            cinemas.filter { venue ->
                val title = venue.title?.toLowerCase(Locale.getDefault())
                val address = venue.address?.address?.toLowerCase(Locale.getDefault())
                val subway = venue.address?.subway
                (title?.contains(lowerQuery) ?: false) or
                        (address?.contains(lowerQuery) ?: false) or
                        (subway?.any {
                            it.name.toLowerCase(Locale.getDefault()).contains(lowerQuery)
                        } ?: false)
            }
        }
    }
}
