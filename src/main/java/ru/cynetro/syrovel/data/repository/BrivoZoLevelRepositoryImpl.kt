package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.toDomain
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository

class BrivoZoLevelRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : BrivoZoLevelRepository {
    override fun createLevelOrder(
        email: String?,
        phone: String?,
        paid: Byte
    ): Observable<BrivoZoLevelOrder> {
        // The caller's email wins, then the stored customer email, then an empty string. The
        // resolved value is also passed to the mapping, so a null email with a stored one yields
        // an order built from the stored one.
        val emailFinal = email ?: preferences.customerEmail ?: ""
        // The phone uses the same fallback chain but is not passed to the mapping.
        return apiService.createBrivoZoLevelOrder(
            emailFinal,
            phone ?: preferences.customerPhone ?: "",
            paid
        ).map { it.data.toDomain(emailFinal, paid) }
    }

    override fun getLevelCategories(): Observable<BrivoZoLevelCategories> {
        return apiService.getBrivoZoLevelCategories().map { it.data.toDomain() }
    }

    override fun getLevelStatus(): Observable<BrivoZoLevelStatus> {
        return apiService.getBrivoZoLevelStatus().map { it.data.toDomain() }
    }

    override fun getLevelSubscriptionInfo(): Observable<BrivoZoLevelSubscriptionInfo> {
        return apiService.getBrivoZoLevelSubscriptionInfo().map { it.data.toDomain() }
    }
}
