/*
 * Loads the notification list into notificationsState and relays the fragment's triggers. A
 * refresh replays backEvent, a search string opens a custom-tab link, a chosen filter is stored in
 * filterSubject, and load errors are passed on to errorEvent. Loading and all these bindings are
 * set up in onPause, not at construction.
 */
package app.notifications

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Notification
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.interactor.notifications.GetNotificationsUseCase

class NotificationsViewModel(
    private val getNotificationsUseCase: GetNotificationsUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val filtersEvent = EventRelay<Search.Filter>();
    private val filterSubject = StateRelay<Search.Filter>();
    val refreshEvent = EventRelay<Unit>();
    val searchEvent = EventRelay<String>();
    val backEvent = SharedRelay<Unit>();
    val notificationsState = StateHolder<List<Notification>>();
    val errorEvent = StateRelay<ErrorMessage>();

    override fun onPause() {
        appMetricaHelper.onScreenOpened()
        // Loading starts every time onPause runs.
        loadNotifications()
        bindEvent(refreshEvent) { sendReplay(backEvent, Unit) }
        bindEvent(searchEvent) { query -> pushSecondaryRoute(CustomTabLink(query)) }
        bindEvent(filtersEvent) { filter -> sendState(filterSubject, filter) }
        // Errors go through the state holder's error channel into errorEvent, which the fragment
        // reports and displays.
        bindReplay(notificationsState.error) { sendState(errorEvent, it) }
    }

    private fun loadNotifications() {
        // observeResult writes the use case's result into notificationsState, which carries both
        // the list and the load state the fragment watches.
        getNotificationsUseCase.subscribe(observeResult(notificationsState)).addDisposableRef()
    }
}
