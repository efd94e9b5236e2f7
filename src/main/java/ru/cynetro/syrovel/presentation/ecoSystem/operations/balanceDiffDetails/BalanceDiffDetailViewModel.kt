/*
 * Holds the clicks relay that the fragment feeds with terms strings. onPause binds the relay so
 * that each string is pushed as a secondary route wrapped in CustomTabLink.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import ru.cynetro.syrovel.data.preferences.Preferences

class BalanceDiffDetailViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    val clicks: EventRelay<String> = EventRelay()

    override fun onPause() {
        bindEvent(clicks) {
            pushSecondaryRoute(CustomTabLink(it))
        }
    }
}
