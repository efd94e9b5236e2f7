package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays
import ru.cynetro.syrovel.data.preferences.Preferences

class BalanceDiffDetailsViewModel(preferences: Preferences): BaseViewModel(preferences) {

    val termsClicks = Relays.EventRelay<String>()

    override fun onPause() {
        // Each terms click pushes a CustomTabLink route for the clicked string.
        bindEvent(termsClicks) { pushSecondaryRoute(CustomTabLink(it)) }
    }

}
