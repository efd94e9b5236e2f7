/*
 * Turns close clicks from the web fragment into replayed events: each closeRequests event is sent
 * as Unit on closeEvents.
 */
package app.velvizo

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences

class RalviRexViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    val closeEvents = SharedRelay<Unit>()
    val closeRequests = EventRelay<Unit>()

    override fun onPause() {
        bindEvent(closeRequests) {
            sendReplay(closeEvents, Unit)
        }
    }
}
