/*
 * Loads the list of notifications from the repository and exposes that stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.notifications

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Notification
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.NotificationsRepository

class GetNotificationsUseCase(private val notificationsRepository: NotificationsRepository) :
    UseCase<Void, List<Notification>>() {

    /**
     * The Void argument is unused, so null is the expected input.
     */
    override fun createObservable(data: Void?): Observable<List<Notification>> = notificationsRepository.getNotifications()
}
