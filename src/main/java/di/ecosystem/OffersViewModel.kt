/*
 * Closes the sheet by clearing the router stack and holds the page-selection relays. pageIndex
 * takes header clicks, and once it is bound in onPause, each event is passed to sendReplay with
 * pageClick.
 */
package di.ecosystem

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences
import app.analytics3.AnalyticsViewModel as BaseViewModel

class OffersViewModel(private val travelRouter: NavigationRouter, preferences: Preferences) : BaseViewModel(preferences) {

    val pageIndex = EventRelay<Int>()
    val pageClick = SharedRelay<Int>()

    fun close() {
        travelRouter.clearStack()
    }

    override fun onPause() {
        super.onPause()
        bindEvent(pageIndex) { sendReplay(pageClick, it) }
    }
}
