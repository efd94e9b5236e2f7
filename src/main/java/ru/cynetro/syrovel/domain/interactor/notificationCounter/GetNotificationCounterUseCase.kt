/*
 * Reads the notification counter from its repository and returns that stream without transforming
 * it.
 */
package ru.cynetro.syrovel.domain.interactor.notificationCounter

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.NotificationCounter
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.NotificationCounterRepository

class GetNotificationCounterUseCase(private val notificationCounterRepository: NotificationCounterRepository) : UseCase<Void, NotificationCounter>() {

    /**
     * The Void input is never read, so callers pass null; all the work happens in the repository.
     */
    override fun createObservable(data: Void?): Observable<NotificationCounter> {
        return notificationCounterRepository.getNotificationCounter()
    }
}
