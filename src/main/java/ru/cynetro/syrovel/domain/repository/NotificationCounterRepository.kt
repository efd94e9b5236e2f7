/*
 * Emits the notification counter from one argument-free Observable call.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.NotificationCounter

interface NotificationCounterRepository {

    fun getNotificationCounter(): Observable<NotificationCounter>

}
