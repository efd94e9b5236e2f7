/*
 * Loads one venue's details, the dates it has events on, and its events for a chosen date, and
 * passes search text on to the events use case. setupVenue must run first: it sets venueId and the
 * optional event, starts the venue and dates requests, and binds both relays. Each date sent to
 * dateSelectRelay starts a new events request for this venue and that date, narrowed to the
 * event's id when one was given. The results go to eventsState. Clicking an event pushes a
 * secondary route to that event's card.
 */
package app.di

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.events.EventCardFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.navigation.NavCommand
import app.support.DateFormatter
import app.support.DatePattern
import java.util.Date
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionEventItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase

class EventsForVenueViewModel(
    private val eventsForVenueUseCase: GetEventsForVenueListUseCase,
    private val eventVenuesDatesUseCase: GetEventVenuesDatesUseCase,
    private val cinemasByIdUseCase: GetCinemasByIdUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * lateinit: reading it before setupVenue assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var venueId: String
    private var eventInfo: EventCommonInfo? = null
    private var selectedDate: Date? = null
    val datesState = StateHolder<List<Date>>()
    val eventsState = StateHolder<List<EventSectionEventItem>>()
    val venueState = StateHolder<EventVenue>()
    val dateSelectRelay = EventRelay<Date>()
    val searchQueryRelay = EventRelay<String>()
    val navCommands = StateRelay<NavCommand>()

    fun setupVenue(venue: EventVenue, event: EventCommonInfo?) {
        venueId = venue.id
        eventInfo = event
        subscribeUseCase(cinemasByIdUseCase.params(venueId, venue), observeResult(venueState)).addDisposableRef()

        subscribeUseCase(
            eventVenuesDatesUseCase.params(eventVenueId = venueId),
            observeResult(datesState)
        ).addDisposableRef()

        // The date is stored before the request is built, so selectedDate always holds the last
        // date asked for, and the `!!` reads a value assigned one line earlier. Every selection
        // adds another subscription to the disposables.
        bindEvent(dateSelectRelay) {
            selectedDate = it
            subscribeUseCase(
                eventsForVenueUseCase.params(
                    venueId,
                    DateFormatter.format(selectedDate!!, DatePattern.DEFAULT),
                    event?.id
                ), observeResult(eventsState)
            ).addDisposableRef()
        }

        // Search text only goes to the use case's own relay; no new request is started here.
        bindEvent(searchQueryRelay) {
            eventsForVenueUseCase.searchQueryRelay.accept(it)
        }
    }

    /**
     * Only the event's id reaches the card screen.
     */
    val eventClickListener: Consumer<Event> = Consumer { event ->
        pushSecondaryRoute(EventCardFragment.newInstance(event.id))
    }
}
