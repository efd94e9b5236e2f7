package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.toDomain
import ru.cynetro.syrovel.domain.entities.NotificationCounter
import ru.cynetro.syrovel.domain.repository.NotificationCounterRepository

class NotificationCounterRepositoryImpl(private val apiService: SyrovelApiService) :
    NotificationCounterRepository {
    /**
     * Emits one domain counter for each response the API observable emits. Errors pass through
     * unchanged.
     */
    override fun getNotificationCounter(): Observable<NotificationCounter> =
        apiService.getNotificationCounter().map { it.toDomain() }
}
