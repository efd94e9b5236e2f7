/*
 * Turns two parameterless event relays into navigation: firing homeEvent opens the main bottom-bar
 * screen with R.id.actionHome and the flag true, and firing secondaryEvent opens the orders
 * screen.
 */
package app.events

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import orders.OrdersFragment2
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.melrano.syrovel.R

class NavigationViewModel(
    preferences: Preferences
) : BaseViewModel(preferences) {

    val homeEvent = EventRelay<Unit>()
    val secondaryEvent = EventRelay<Unit>()

    init {
        bindEvent(homeEvent) {
            navigate(MainBottomBarFragment.create(R.id.actionHome, true))
        }
        bindEvent(secondaryEvent) {
            navigate(OrdersFragment2.createScreen())
        }
    }
}
