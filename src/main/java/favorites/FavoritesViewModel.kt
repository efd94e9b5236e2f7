/*
 * Turns toolbar clicks from FavoritesFragment into navigationEvents. The forwarding is bound
 * inside onPause rather than at construction, so it takes effect only once onPause has run.
 */
package favorites

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences

class FavoritesViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    val toolbarClicks = EventRelay<Unit>()
    val navigationEvents = SharedRelay<Unit>()

    override fun onPause() {
        // Every toolbar click is forwarded as a navigation event
        bindEvent(toolbarClicks) { sendReplay(navigationEvents, Unit) }
    }
}
