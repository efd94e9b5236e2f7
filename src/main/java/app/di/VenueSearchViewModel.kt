/*
 * Loads venues in one of two modes, chosen in loadVenues. With both an event and a date, the
 * venues showing that event on that date go to venueItemsState. Otherwise the plain cinemas list
 * goes to venuesState. Search text from searchQueryRelay goes to the use case that matches the
 * stored event and date, so loadVenues should run before any search.
 */
package app.di

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.support.DateFormatter
import app.support.DatePattern
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase

class VenueSearchViewModel(
    private val venuesForEventUseCase: GetVenuesForEventListUseCase,
    private val cinemasUseCase: GetCinemasListUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private var eventInfo: EventCommonInfo? = null
    private var selectedDate: Date? = null
    val venuesState = StateHolder<List<EventVenue>>()
    val venueItemsState = StateHolder<List<EventSectionsVenueItem>>()
    val searchQueryRelay = EventRelay<String>()

    init {
        bindEvent(searchQueryRelay) {
            when {
                // Uses the same null check as loadVenues, so search goes to the use case whose
                // results are shown.
                eventInfo == null || selectedDate == null -> cinemasUseCase.searchQueryRelay.accept(it)
                else -> venuesForEventUseCase.searchQueryRelay.accept(it)
            }
        }
    }

    fun loadVenues(event: EventCommonInfo?, eventDate: Date?) {
        eventInfo = event
        selectedDate = eventDate
        if (event != null && eventDate != null) {
            // The date is sent as text in DatePattern.DEFAULT.
            venuesForEventUseCase.params(
                eventId = event.id,
                date = DateFormatter.format(eventDate, DatePattern.DEFAULT)
            ).subscribe(observeResult(venueItemsState)).addDisposableRef()
        } else
            cinemasUseCase.subscribe(observeResult(venuesState)).addDisposableRef()
    }
}
