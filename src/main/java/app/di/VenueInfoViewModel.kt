/*
 * Loads the venue item for one event, date and venue, and exposes it through the venueItems
 * StateHolder. The date is turned into a string with DatePattern.DEFAULT before the use case is
 * called. Each subscription is registered with addDisposableRef.
 */
package app.di

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.support.DatePattern
import app.support.DateFormatter
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase

class VenueInfoViewModel(
    private val getVenueUseCase: GetVenueUseCase,
    preferences: Preferences,
) : BaseViewModel(preferences) {

    val venueItems = StateHolder<EventSectionsVenueItem>()

    fun loadVenue(eventInfo: EventCommonInfo, selectedDate: Date, eventVenue: EventVenue) {
        // Each call starts a new subscription. Its observer comes from observeResult(venueItems),
        // so results are routed into venueItems.
        getVenueUseCase.params(
            eventInfo.id,
            DateFormatter.format(selectedDate, DatePattern.DEFAULT),
            eventVenue.id
        ).subscribe(observeResult(venueItems)).addDisposableRef()
    }
}
