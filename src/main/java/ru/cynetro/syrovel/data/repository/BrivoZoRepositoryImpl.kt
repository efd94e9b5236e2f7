package ru.cynetro.syrovel.data.repository

import ie.k_2
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.toDomain
import ru.cynetro.syrovel.domain.entities.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.entities.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class BrivoZoRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : BrivoZoRepository {
    companion object {
        const val USER_INFO_DELAY = 2L // delay of the user info response, in seconds
        const val STATUS_RESPONSE_SUCCESS = "success"
    }

    override fun getOffer(offerId: Long): k_2<BrivoZoOffer> {
        return apiService.getBrivoZoOffer(offerId).g0 { it.data.toDomain() }
    }

    override fun getOrder(packetId: String): k_2<BrivoZoOrder> {
        return apiService.brivoZoOrder(packetId).g0 { it.data.toDomain() }
    }

    override fun getServiceApp(): k_2<BrivoZoServiceApp> {
        return apiService.getBrivoZoServiceApp().g0 { it.data.toDomain() }
    }

    override fun getServices(): k_2<List<BrivoZoService>> {
        return apiService.getBrivoZoServices().g0 {
            // The status is compared ignoring case, so "SUCCESS" also matches. A null or any other
            // status gives an empty list, not an error.
            if (it.status?.equals(STATUS_RESPONSE_SUCCESS, true) == true) {
                // A null data list under a success status also becomes an empty list.
                it.data?.map { dto -> dto.toDomain() }.orEmpty()
            } else {
                listOf()
            }
        }
    }

    override fun getSubscription(): k_2<BrivoZoSubscription> {
        return apiService.getBrivoZoSubscription().g0 { it.data.toDomain() }
    }

    override fun getUserInfo(): k_2<BrivoZoUserInfo> {
        // USER_INFO_DELAY with TimeUnit.SECONDS hands z a span of 2 seconds, applied before the
        // response is converted.
        return apiService.getBrivoZoUserInfo()
            .z(USER_INFO_DELAY, TimeUnit.SECONDS)
            .g0 { it.data.toDomain() }
    }
}
