package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification

/**
 * Read-only source of notifications; no method here changes their state.
 */
interface NotificationsESRepository {

    fun getNotifications() :k_2<List<Notification>>
}
