/*
 * Holds the close and navigate relays that the fragment binds to. On pause it binds a handler to
 * closeEvent that sends Unit through navigateEvent with sendReplay.
 */
package app.ralvirex

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences

class RalviRexViewModel(
        preferences: Preferences
) : BaseViewModel(preferences) {

    private val navigateEvent = SharedRelay<Unit>()
    private val closeEvent = EventRelay<Unit>()

    fun closeEvent() = closeEvent
    fun navigateEvent() = navigateEvent

    override fun onPause() {
        closeEvent.bindEvent {
            navigateEvent.sendReplay(Unit)
        }
    }
}
