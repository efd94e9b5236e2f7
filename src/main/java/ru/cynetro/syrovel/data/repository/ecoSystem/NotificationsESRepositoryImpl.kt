/*
 * Fetches notifications from the API and maps each raw item to a domain Notification, with
 * defaults for missing fields.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification
import ru.cynetro.syrovel.domain.repository.ecoSystem.NotificationsESRepository
import java.util.Date

class NotificationsESRepositoryImpl(
    private val apiService: SyrovelApiService
) : NotificationsESRepository {

    override fun getNotifications(): Observable<List<Notification>> =
        apiService.getNotificationsES().map {
            it.data.list.map { item ->
                if (Notification::class != Notification::class) {
                    throw RuntimeException("Unknown mapping type: ${Notification::class.java}")
                }
                // A missing or non-numeric id becomes 0, so "12a" gives 0 and "12" gives 12. A
                // missing date becomes the time of mapping, a missing title, message or image
                // becomes an empty string, and a missing action leaves its name and deeplink null.
                Notification(
                    item.id?.toLongOrNull() ?: 0L,
                    item.title ?: "",
                    item.message ?: "",
                    item.createdDate ?: Date(),
                    item.extra?.image ?: "",
                    item.action?.name,
                    item.action?.deeplink
                )
            }
        }

}
