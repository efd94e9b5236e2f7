package ru.cynetro.syrovel.data.repository

import ie.k_2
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
    ): k_2<BrivoZoLevelOrder> {
        val emailFinal = email ?: preferences.customerEmail ?: ""
        return apiService.createBrivoZoLevelOrder(
            emailFinal,
            phone ?: preferences.customerPhone ?: "",
            paid
        ).g0 { it.data.toDomain(emailFinal, paid) }
    }

    override fun getLevelCategories(): k_2<BrivoZoLevelCategories> {
        return apiService.getBrivoZoLevelCategories().g0 { it.data.toDomain() }
    }

    override fun getLevelStatus(): k_2<BrivoZoLevelStatus> {
        return apiService.getBrivoZoLevelStatus().g0 { it.data.toDomain() }
    }

    override fun getLevelSubscriptionInfo(): k_2<BrivoZoLevelSubscriptionInfo> {
        return apiService.getBrivoZoLevelSubscriptionInfo().g0 { it.data.toDomain() }
    }
}
