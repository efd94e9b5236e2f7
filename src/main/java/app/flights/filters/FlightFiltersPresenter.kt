/*
 * Screen model that, on each onPause, passes applyClicks.bindEvent a callback calling
 * travelRouter.goBack(); preferences go only to the base class.
 */
package app.flights.filters

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences

class FlightFiltersPresenter(private val travelRouter: NavigationRouter, preferences: Preferences) : BaseViewModel(preferences) {

    private val applyClicks = EventRelay<Unit>()

    override fun onPause() {
        super.onPause()
        applyClicks.bindEvent { travelRouter.goBack() }
    }
}
