package ru.cynetro.syrovel.data.repository.ecoSystem

import ie.k_2
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.toDomain
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class BrivoZoESRepositoryImpl(private val apiService: SyrovelApiService) : BrivoZoESRepository {

    override fun getOffer(offerId: Long): k_2<BrivoZoOffer> =
        apiService.getBrivoZoOfferES(offerId).g0 {
            it.data.toDomain()
        }

    override fun getOrder(packetId: String): k_2<BrivoZoOrder?> =
        apiService.brivoZoOrderES(packetId).g0 {
            it.data.toDomain()
        }

    override fun getServiceApp(): k_2<BrivoZoServiceApp> =
        apiService.getBrivoZoServiceAppES().g0 {
            it.data.toDomain()
        }

    override fun getServices(): k_2<List<BrivoZoService>> =
        apiService.getBrivoZoServicesES().g0 {
            // A status of "success" in any letter case counts as success. Any other status, or
            // none at all, gives an empty list instead of an error. A successful response with no
            // data also gives an empty list.
            if (it.status?.equals(STATUS_RESPONSE_SUCCESS, ignoreCase = true) == true) {
                it.data?.map { service ->
                    service.toDomain()
                } ?: listOf()
            } else {
                listOf()
            }
        }

    override fun getSubscription(): k_2<BrivoZoSubscription> =
        apiService.getBrivoZoSubscriptionES().g0 {
            it.data.toDomain()
        }

    override fun getUserInfo(): k_2<BrivoZoUserInfo> =
        apiService.getBrivoZoUserInfoES().z(USER_INFO_DELAY, TimeUnit.SECONDS).g0 {
            it.data.toDomain()
        }

    companion object {
        /**
         * Matched case-insensitively, so "SUCCESS" or "Success" are accepted too.
         */
        const val STATUS_RESPONSE_SUCCESS = "success"
        /**
         * Measured in seconds at its only use.
         */
        const val USER_INFO_DELAY = 2L
    }
}
