/*
 * Turns each club name emitted on showOffersClicks into a navigation event built by
 * WhiteLabelFragment.newScreen, with the binding set up in onPause.
 */
package app.lanbeza

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import whitelabel.WhiteLabelFragment

class LanbeZaCardViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    val showOffersClicks = EventRelay<String>()

    override fun onPause() {
        bindEvent(showOffersClicks) { sendEvent(WhiteLabelFragment.newScreen(it)) }
    }
}
