/*
 * Loads notifications through the use case into a StateHolder and turns UI events from relays into
 * state and navigation. All of this is wired in onPause. That method starts a load, turns
 * initialLoadEvents into a replay on dateEvents, opens searchQueries as secondary routes, stores
 * filter choices in filterActions, and copies the holder's errors into errors for the fragment to
 * show.
 */
package notifications

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification
import ru.cynetro.syrovel.domain.entities.ecoSystem.Search
import ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications.GetNotificationsESUseCase

class NotificationsESViewModel(
    private val useCase: GetNotificationsESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val filterEvents = EventRelay<Search.Filter>()
    /**
     * A private relay that holds the most recent filter the user picked.
     */
    private val filterActions = StateRelay<Search.Filter>()
    val initialLoadEvents = EventRelay<Unit>()
    val searchQueries = EventRelay<String>()
    val dateEvents = SharedRelay<Unit>()

    val notifications = StateHolder<List<Notification>>()

    val errors = StateRelay<ErrorMessage>()

    override fun onPause() {

        loadNotifications()

        bindEvent(initialLoadEvents) { sendReplay(dateEvents, Unit) }
        bindEvent(searchQueries) { pushSecondaryRoute(CustomTabLink(it)) }
        bindEvent(filterEvents) { sendState(filterActions, it) }

        bindReplay(notifications.error) { sendState(errors, it) }
    }

    private fun loadNotifications() {

        // The observer passes the use case's results, errors and load state into the notifications
        // holder.
        val observer = observeResult(notifications)

        useCase.subscribe(observer).addDisposableRef()
    }
}
