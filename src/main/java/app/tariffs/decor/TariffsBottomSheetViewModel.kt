/*
 * Relays tariff info clicks for the tariffs bottom sheet and closes it through the router. Pairs
 * accepted by tariffInfoClickSubject are forwarded to tariffInfoClickRelay, which the fragment
 * binds to update its selection.
 */
package app.tariffs.decor

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.travel.navigation.NavigationRouter
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences

class TariffsBottomSheetViewModel(
        travelRouter: NavigationRouter,
        preferences: Preferences
) : BaseViewModel(preferences) {

    private val router = travelRouter
    val tariffInfoClickSubject = EventRelay<Pair<Int, Boolean>>()

    val tariffInfoClickRelay = SharedRelay<Pair<Int, Boolean>>()

    fun closeScreen() {
        // This clears the router's entire stack rather than removing only this sheet.
        router.clearStack()
    }

    override fun onPause() {
        bindEvent(tariffInfoClickSubject) { sendReplay(tariffInfoClickRelay, it) }
        super.onPause()
    }
}
