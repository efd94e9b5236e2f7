/*
 * Fetches the notification list as one RxJava Observable of a List.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Notification

interface NotificationsRepository {

    fun getNotifications(): Observable<List<Notification>>

}
