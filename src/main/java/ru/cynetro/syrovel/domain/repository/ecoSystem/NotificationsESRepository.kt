/*
 * Declares one query that emits the list of notifications as an RxJava Observable.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification

interface NotificationsESRepository {

    fun getNotifications() :Observable<List<Notification>>
}
