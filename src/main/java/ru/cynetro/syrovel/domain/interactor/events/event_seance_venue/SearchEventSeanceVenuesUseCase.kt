/*
 * Searches the venues showing an event on a given date. It loads them from the repository, then
 * narrows the list with filterSearched using the stored query. Matching works on two levels: the
 * venue's title or address, and each seance section's title. A result is therefore either a whole
 * venue or a trimmed copy holding only its matching sections. params() sets eventId, date and
 * query and returns the use case for chaining.
 */
package ru.cynetro.syrovel.domain.interactor.events.event_seance_venue

import io.reactivex.Observable
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenueSeanceSection
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.VenueRepository

class SearchEventSeanceVenuesUseCase(
    private val venueRepository: VenueRepository
) :
    UseCase<SearchEventSeanceVenuesUseCase.Params, List<EventSectionsVenueItem>>() {

    fun params(eventId: String, date: String, query: String): SearchEventSeanceVenuesUseCase {
        params = Params(eventId, date, query)
        return this
    }

    override fun createObservable(params: Params?): Observable<List<EventSectionsVenueItem>> {
        val venuesObservable =
            venueRepository.getVenuesForEvent(checkNotNull(params).eventId, params.date)
        return venuesObservable.map { venues -> venues.filterSearched(params.query) }
    }

    // Keeps a venue whole when its title or address matches; otherwise keeps only
    // its matching sections, dropping the venue when none match.
    fun List<EventSectionsVenueItem>.filterSearched(
        query: String
    ): List<EventSectionsVenueItem> {
        // mapNotNull drops every venue for which the `when` below yields null.
        return mapNotNull { item ->
            val matchesTitle: Boolean = item.venue.title?.lowercase(Locale.getDefault())?.contains(query) == true
            val matchesAddress: Boolean = item.venue.address?.address?.lowercase(Locale.getDefault())?.contains(query) == true
            val venueMatchesQuery = matchesTitle || matchesAddress
            val matchingSections: List<EventVenueSeanceSection> = item.sections.mapNotNull sections@{ section ->
                val sectionMatchesQuery: Boolean = section.title?.lowercase(Locale.getDefault())?.filterNot(Char::isWhitespace)?.contains(query) == true
                if (sectionMatchesQuery) return@sections section
                return@sections null
            }
            when {
                venueMatchesQuery -> item
                matchingSections.isNotEmpty() -> {
                    // copy keeps the venue and every other field and replaces only the sections
                    // list with the matching ones.
                    item.copy(sections = matchingSections)
                }
                else -> null
            }
        }
    }

    data class Params(
        val eventId: String,
        val date: String,
        val query: String
    )
}
