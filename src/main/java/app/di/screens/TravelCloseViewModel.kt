/*
 * View model that clears the travel router's stack; closeEvent is bound to close only when onPause
 * runs.
 */
package app.di.screens

import app.mvvm.Relays.EventRelay
import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences
import app.analytics3.AnalyticsViewModel

/**
 * Вью-модель для закрытия экранам.
 *
 * @param travelRouter роутер
 * @param preferences предпочтения
 */
class TravelCloseViewModel(
    private val travelRouter: NavigationRouter,
    preferences: Preferences
) : AnalyticsViewModel(preferences) {

    val closeEvent = EventRelay<Unit>()

    override fun onPause() {
        super.onPause()
        bindEvent(closeEvent) { close() }
    }

    fun close() {
        // Empties the whole navigation stack instead of popping one screen.
        travelRouter.clearStack()
    }
}
