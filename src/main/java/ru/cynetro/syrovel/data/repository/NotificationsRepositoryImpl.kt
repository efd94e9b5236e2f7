/*
 * Loads the notification list from the remote API and maps each response item to a domain
 * Notification, filling missing fields with fixed defaults so that no item is dropped.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import java.util.Date
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.Notification
import ru.cynetro.syrovel.domain.repository.NotificationsRepository

class NotificationsRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : NotificationsRepository {

    override fun getNotifications(): Observable<List<Notification>> {
        return apiService.getNotifications()
            .map { response ->
                response.data.list.map {
                    // Only mapping to Notification is supported
                    if (Notification::class != Notification::class) {
                        throw RuntimeException("Unknown mapping type: " + Notification::class.java.toString())
                    }
                    // An absent or non-numeric id becomes 0, a missing date becomes the current
                    // time, and a missing title, message or image becomes an empty string;
                    // actionText and deeplink stay null when the item has no action.
                    Notification(
                        id = it.id?.toLongOrNull() ?: 0L,
                        title = it.title ?: "",
                        text = it.message ?: "",
                        date = it.createdDate ?: Date(),
                        imageUrl = it.extra?.image ?: "",
                        actionText = it.action?.name,
                        deeplink = it.action?.deeplink
                    )
                }
            }
    }
}
