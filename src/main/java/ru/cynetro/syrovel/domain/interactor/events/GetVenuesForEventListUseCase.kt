/*
 * Emits the venues showing one event on one date, re-filtered whenever the search text changes.
 * The repository stream is joined through combineLatest with searchQueryRelay, which starts at "",
 * so the first list comes out unfiltered and each new query re-filters the latest list. params()
 * must be called before the observable is built.
 */
package ru.cynetro.syrovel.domain.interactor.events

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class GetVenuesForEventListUseCase(
    private val venueRepository: VenueRepository
) : UseCase<GetVenuesForEventListUseCase.Params, List<EventSectionsVenueItem>>() {

    val searchQueryRelay: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    override fun createObservable(params: Params?): Observable<List<EventSectionsVenueItem>> {
        val params = checkNotNull(params)

        return Observable.combineLatest(venueRepository.getVenuesForEvent(params.eventId, params.date),
            searchQueryRelay
        ) { originalList: List<EventSectionsVenueItem>, searchQuery: String ->
            val searchQueryLowerCase = searchQuery.lowercase(Locale.getDefault())
            // Unlike the venue-event list, an empty repository list is not short-circuited;
            // mapNotNull simply yields an empty list.
            return@combineLatest originalList.filterSearched(searchQueryLowerCase)
        }
    }

    /**
     * Keeps the whole item when the venue title, the address text or any subway name contains the
     * query, otherwise a copy with only the matching sections, otherwise nothing. A null title or
     * address counts as no match, and a missing address gives an empty subway list, so any() is
     * false.
     */
    fun List<EventSectionsVenueItem>.filterSearched(
        query: String
    ): List<EventSectionsVenueItem> = mapNotNull { item ->
        val searchAny = (item.venue.title?.lowercase(Locale.getDefault())?.contains(query) ?: false) ||
            (item.venue.address?.address?.lowercase(Locale.getDefault())?.contains(query) ?: false) ||
            item.venue.address?.subway.orEmpty().any {
                it.name.lowercase(Locale.getDefault()).contains(query)
            }
        // Section titles are matched with whitespace removed; sections without a title never match
        val newSections = item.sections.filter { section ->
            section.title
                ?.lowercase(Locale.getDefault())
                ?.filterNot { ch -> ch.isWhitespace() }
                ?.contains(query) ?: false
        }
        // A venue match wins, so all its sections are kept.
        return@mapNotNull when {
            searchAny -> item
            newSections.isNotEmpty() -> item.copy(sections = newSections)
            else -> null
        }
    }

    /**
     * Returns this use case for chaining.
     */
    fun params(eventId: String, date: String) = apply {
        params = Params(eventId, date)
    }

    data class Params(
        val eventId: String,
        val date: String
    )
}
