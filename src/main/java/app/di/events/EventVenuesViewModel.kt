/*
 * Holds the venue list and the available dates for one event, each loaded through a use case into
 * a state holder the UI observes. A (event id, date) pair sent to paramsConsumer is remembered and
 * starts a venue request for that date, formatted with DatePattern.DEFAULT. loadDates fills the
 * dates holder on its own. Search text sent to searchQueryRelay is passed on to the venue use
 * case's relay. searchQueryConsumer opens the map screen with the last remembered event id and
 * date, so until paramsConsumer has run it passes nulls.
 */
package app.di.events

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import io.reactivex.functions.Consumer
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase
import app.di.VenuesMapFragment
import app.support.DatePattern
import app.support.formatDate

class EventVenuesViewModel(
    private val getVenuesForEventListUseCase: GetVenuesForEventListUseCase,
    private val getEventVenuesDatesUseCase: GetEventVenuesDatesUseCase,
    preferences: Preferences
    ) : BaseViewModel(preferences) {

    /**
     * Null until paramsConsumer first runs; read later by searchQueryConsumer when opening the
     * map.
     */
    private var eventId: String? = null
    private var selectedDate: Date? = null
    private val venuesState = StateHolder<List<EventSectionsVenueItem>>()
    val venues: StateHolder<List<EventSectionsVenueItem>> get() = venuesState
    private val datesState = StateHolder<List<Date>>()
    val dates: StateHolder<List<Date>> get() = datesState

    private val eventIdRelay = EventRelay<String>()
    val paramsConsumer = Consumer<Pair<String, Date>> {
            (eventId, date) ->
        this.eventId = eventId
        this.selectedDate = date
        // Each accepted pair starts a new subscription whose result lands in venuesState.
        subscribeUseCase(
        getVenuesForEventListUseCase.params(eventId, date.formatDate(DatePattern.DEFAULT)),
        observeResult(venuesState)).addDisposableRef()
    }

    private val searchQueryRelay = EventRelay<String>()
    val searchQueryRelay3: EventRelay<String> get() = searchQueryRelay

    init {
        bindEvent(searchQueryRelay) {
            // The view model keeps no copy of the query; only the use case's relay receives it.
            getVenuesForEventListUseCase.searchQueryRelay.accept(it)
        }
    }

    fun loadDates(eventId: String) {
        subscribeUseCase(getEventVenuesDatesUseCase.params(eventId),
        observeResult(datesState)).addDisposableRef()
    }


    val searchQueryConsumer = Consumer<String> {
        navigateTo(VenuesMapFragment.newInstance(eventId, it, selectedDate))
    }
}
