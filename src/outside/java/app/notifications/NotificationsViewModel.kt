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

    override fun observeViewModel() {
        appMetricaHelper.onScreenOpened()
        // Loading starts every time observeViewModel runs.
        loadNotifications()
        // Refresh does not reload; it only emits backEvent to the fragment.
        bindEvent(refreshEvent) { sendEvent(backEvent, Unit) }
        bindEvent(searchEvent) { query -> navigate(CustomTabLink(query)) }
        bindEvent(filtersEvent) { filter -> stateConsumer(filterSubject).accept(filter) }
        // Errors from the notifications state are reposted as errorEvent, which the fragment
        // reports and then shows.
        bindReplay(notificationsState.error) { postState(errorEvent, it) }
    }

    private fun loadNotifications() {
        addDisposable(subscribeUseCase(getNotificationsUseCase, observeResult(notificationsState)))
    }
}
