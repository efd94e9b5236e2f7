/*
 * Fetches the notification list from the notifications repository and returns that Observable
 * unchanged; the Void argument is never read, so it may be null.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.NotificationsESRepository

class GetNotificationsESUseCase(private val notificationsRepository: NotificationsESRepository) : UseCase<Void, List<Notification>>() {
    override fun createObservable(v: Void?): Observable<List<Notification>> = notificationsRepository.getNotifications()

}
