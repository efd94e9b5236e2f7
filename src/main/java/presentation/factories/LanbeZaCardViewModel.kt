/*
 * Holds closeSignal and, once onPause has run, sends each event on it to the home screen as a
 * secondary route.
 */
package presentation.factories

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.home3.HomeFragment
import app.mvvm.Relays.EventRelay
import ru.cynetro.syrovel.data.preferences.Preferences

class LanbeZaCardViewModel (
    preferences: Preferences
) : BaseViewModel(preferences) {

    val closeSignal = EventRelay<Unit>()

    override fun onPause() {
        closeSignal.bindEvent {
            pushSecondaryRoute(HomeFragment.create())
        }
    }
}
