/*
 * Keeps the venue screen's open sections as a stack in sectionsList and publishes its last entry
 * to sectionsState after every change. Picking a venue pushes a section, closeSections pops one,
 * and resetSections or onBackPressed go back to the list alone. Which section a pick opens depends
 * on the event and date given to setEventAndDate, which also binds venue selection. The venue list
 * and the chosen venue go out through venuesState and venueState. Navigation commands and exit are
 * passed to the router.
 */
package app.di

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.navigation.NavCommand
import ru.terrakok.cicerone.Router
import app.ui.helpers.empty
import app.ui.helpers.of
import java.util.Date
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

class VenueDetailsViewModel(private val router: Router, preferences: Preferences) :
    BaseViewModel(preferences) {

    var eventInfo: EventCommonInfo? = null
        private set
    var eventDate: Date? = null
        private set
    var selectedVenue: EventVenue? = null

    /**
     * Starts as [VENUES_LIST]. Only the other two sections are ever added or removed after it, and
     * the list is refilled right after clear(), so last() always has an entry.
     */
    private val sectionsList = mutableListOf<VenueSection>(VenueSection.VENUES_LIST)
    val sectionsState = StateRelay<VenueSection>()
    val venuesState = StateRelay<List<EventVenue>>()
    val venueState = StateRelay(empty<EventVenue>())
    val venueSelectRelay = EventRelay<EventVenue>()
    val closeRelay = SharedRelay<Unit>()

    /**
     * Publishes the starting section so observers get a value before any selection.
     */
    init {
        sendState(sectionsState, VenueSection.VENUES_LIST)
    }

    fun onBackPressed() {
        resetSections()
    }

    fun resetSections() {
        sendState(venueState, empty())
        sectionsList.clear()
        sectionsList.add(VenueSection.VENUES_LIST)
        sendState(sectionsState, sectionsList.last())
    }

    fun goBack() {
        router.exit()
    }

    fun setVenues(venues: List<EventVenue>) {
        sendState(venuesState, venues)
    }

    fun setEventAndDate(event: EventCommonInfo?, date: Date?) {
        eventInfo = event
        eventDate = date
        bindEvent(venueSelectRelay) { venue ->
            if (venueState.value.getValue() != venue) {
                sendState(venueState, of(venue))
                selectedVenue = venue
                // With no event id or no date, the venue's events list opens; with both, its info
                // opens. Removing an earlier copy first keeps each section in the stack at most
                // once: [VENUES_LIST, EVENTS_LIST] stays the same size when another venue is
                // picked.
                if (event?.id == null || date == null) {
                    sectionsList.removeAll { it == VenueSection.EVENTS_LIST }
                    sectionsList.add(VenueSection.EVENTS_LIST)
                } else {
                    sectionsList.removeAll { it == VenueSection.VENUE_INFO }
                    sectionsList.add(VenueSection.VENUE_INFO)
                }
                sendState(sectionsState, sectionsList.last())
            }
        }
    }

    /**
     * With only the list left, a close signal goes to closeRelay. Otherwise the chosen venue is
     * cleared and the section below is shown, so [VENUES_LIST, VENUE_INFO] becomes [VENUES_LIST].
     */
    fun closeSections() {
        if (sectionsList.size < 2)
            sendReplay(closeRelay, Unit)
        else {
            sendState(venueState, empty())
            sectionsList.removeLast()
            sendState(sectionsState, sectionsList.last())
        }
    }

    /**
     * Hands each command to router.navigateTo.
     */
    val routerEvents: Consumer<NavCommand> = Consumer {
        router.navigateTo(it)
    }
}
