package ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.NotificationsESRepository

/**
 * Takes no input; the argument is ignored, so null is fine.
 */
class GetNotificationsESUseCase(private val notificationsRepository: NotificationsESRepository) : UseCase<Void, List<Notification>>() {
    override fun createObservable(v: Void?): k_2<List<Notification>> = notificationsRepository.getNotifications()

}
