/*
 * Emits the events at one venue on one date, re-filtered whenever the search text changes. The
 * repository stream is joined through combineLatest with searchQueryRelay, which starts at "", so
 * a result appears as soon as the repository emits, and a new query re-filters the latest list
 * without subscribing again. params() must be called before the observable is built.
 */
package ru.cynetro.syrovel.domain.interactor.events

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.EventRepository

class GetEventsForVenueListUseCase(
    private val eventRepository: EventRepository
) : UseCase<GetEventsForVenueListUseCase.Params, List<EventSectionEventItem>>() {

    val searchQueryRelay: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    override fun createObservable(params: Params?): Observable<List<EventSectionEventItem>> {
        // Throws IllegalStateException when params() was never called.
        val params = checkNotNull(params)
        return Observable.combineLatest(eventRepository.getEventsForVenue(params.venueId, params.date),
            searchQueryRelay
        ) { originalList: List<EventSectionEventItem>, searchQuery: String ->
            if (originalList.isEmpty()) {
                return@combineLatest emptyList<EventSectionEventItem>()
            }
            // The query is lowercased once per emission because filterSearched expects it already
            // lowercased; with the default "" every contains check is true, so all items pass
            // unchanged.
            val searchQueryLowerCase = searchQuery.lowercase(Locale.getDefault())
            // A null eventId keeps every event; items for which hasNoEmptySections() is false are
            // dropped before searching.
            val withId = originalList
                .filter { params.eventId == null || it.event.id == params.eventId }
                .filter { it.hasNoEmptySections() }
            return@combineLatest withId.filterSearched(searchQueryLowerCase)
        }
    }

    /**
     * Keeps the whole item when its title, subtitle or type contains the query, otherwise a copy
     * holding only the matching sections, otherwise nothing. For example, query "hall" with title
     * "Rock Night" and a section "Jazz Hall" gives "jazzhall", which matches, so the item is kept
     * with just that section.
     */
    fun List<EventSectionEventItem>.filterSearched(
        query: String
    ): List<EventSectionEventItem> = mapNotNull { item ->
        val searchAny = item.event.title.lowercase(Locale.getDefault()).contains(query) ||
            item.event.subtitle.lowercase(Locale.getDefault()).contains(query) ||
            item.event.type.lowercase(Locale.getDefault()).contains(query)
        // Section titles are matched with whitespace removed; sections without a title never match
        val newSections = item.sections.filter { section ->
            section.title
                ?.lowercase(Locale.getDefault())
                ?.filterNot { ch -> ch.isWhitespace() }
                ?.contains(query) ?: false
        }
        // A match on the event fields wins, so all its sections are kept even if none match.
        return@mapNotNull when {
            searchAny -> item
            newSections.isNotEmpty() -> item.copy(sections = newSections)
            else -> null
        }
    }

    /**
     * Returns this use case for chaining.
     */
    fun params(venueId: String, date: String, eventId: String? = null) = apply {
        params = Params(venueId, date, eventId)
    }

    data class Params(
        val venueId: String,
        val date: String,
        val eventId: String?
    )
}
