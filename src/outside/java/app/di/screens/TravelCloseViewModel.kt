package app.di.screens

import mvvm.BaseViewModel.EventRelay
import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences
import viewmodel.AppViewModel

/**
 * Вью-модель для закрытия экранам.
 *
 * @param travelRouter роутер
 * @param preferences предпочтения
 */
class TravelCloseViewModel(
    private val travelRouter: NavigationRouter,
    preferences: Preferences
) : AppViewModel(preferences) {

    val closeEvent = EventRelay<Unit>()

    override fun onPause() {
        super.onPause()
        // Each closeEvent emission calls close(), which clears the travel router stack.
        bindTo(closeEvent) { close() }
    }

    fun close() {
        travelRouter.clearStack()
    }
}
