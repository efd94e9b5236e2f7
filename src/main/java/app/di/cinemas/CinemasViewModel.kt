/*
 * Turns screen clicks and search text into a list/search mode, navigation and a venue list. Typed
 * queries go straight into the use case's query relay, and the use case's results are observed
 * into `venues`. `modeRelay` starts at LIST, and the toggle and back handlers read its current
 * value to choose the next mode. Filter and map clicks open secondary routes.
 */
package app.di.cinemas

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.MapEvents
import app.di.VenuesMapFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase

class CinemasViewModel(
    private val router: ru.terrakok.cicerone.Router,
    private val getCinemasListUseCase: GetCinemasListUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    enum class ContentMode {
        LIST,
        SEARCH
    }

    val filterClicks: EventRelay<Unit> = EventRelay()
    val searchToggleClicks: EventRelay<Unit> = EventRelay()
    val backClicks: EventRelay<Unit> = EventRelay()
    val mapClicks: EventRelay<Unit> = EventRelay()

    val searchQueries: EventRelay<String> = EventRelay()
    val modeRelay: StateRelay<ContentMode> = StateRelay(ContentMode.LIST)
    val venues: BaseViewModel.StateHolder<List<EventVenue>> = StateHolder()

    init {
        bindEvent(searchQueries) { getCinemasListUseCase.searchQueryRelay.accept(it) }

        getCinemasListUseCase
            .subscribeUseCase(observeResult(venues))
            .addDisposableRef()

        // Flips between the two modes based on the mode held right now.
        bindEvent(searchToggleClicks) {
            val newState = when (modeRelay.value) {
                ContentMode.LIST -> ContentMode.SEARCH
                ContentMode.SEARCH -> ContentMode.LIST
            }
            sendState(modeRelay, newState)
        }

        // In SEARCH mode, back leaves search rather than the screen. From LIST it closes the
        // screen through the router.
        bindEvent(backClicks) {
            when (modeRelay.value) {
                ContentMode.SEARCH -> {
                    // Sends an empty query through the same relay, so it reaches the use case and
                    // the search is cleared before the list mode returns.
                    searchQueries.accept("")
                    sendState(modeRelay, ContentMode.LIST)
                }
                else -> router.exit()
            }
        }
        bindEvent(filterClicks) {
            pushSecondaryRoute(VenuesMapFragment.newInstance())
        }

        bindEvent(mapClicks) {
            pushSecondaryRoute(MapEvents)
        }
    }
}
