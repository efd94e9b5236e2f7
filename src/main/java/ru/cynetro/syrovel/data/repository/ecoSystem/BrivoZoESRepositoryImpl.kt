package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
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

    override fun getOffer(offerId: Long): Observable<BrivoZoOffer> =
        apiService.getBrivoZoOfferES(offerId).map {
            it.data.toDomain()
        }

    /**
     * The declared element type is nullable, so subscribers must handle a null order.
     */
    override fun getOrder(packetId: String): Observable<BrivoZoOrder?> =
        apiService.brivoZoOrderES(packetId).map {
            it.data.toDomain()
        }

    override fun getServiceApp(): Observable<BrivoZoServiceApp> =
        apiService.getBrivoZoServiceAppES().map {
            it.data.toDomain()
        }

    override fun getServices(): Observable<List<BrivoZoService>> =
        apiService.getBrivoZoServicesES().map {
            // Status is compared ignoring case, so "SUCCESS" also passes, while a null or
            // different status gives an empty list instead of an error.
            if (it.status?.equals(STATUS_RESPONSE_SUCCESS, ignoreCase = true) == true) {
                // A successful response with null data also ends up as an empty list.
                it.data?.map { service ->
                    service.toDomain()
                } ?: listOf()
            } else {
                listOf()
            }
        }

    override fun getSubscription(): Observable<BrivoZoSubscription> =
        apiService.getBrivoZoSubscriptionES().map {
            it.data.toDomain()
        }

    override fun getUserInfo(): Observable<BrivoZoUserInfo> =
        apiService.getBrivoZoUserInfoES().delay(USER_INFO_DELAY, TimeUnit.SECONDS).map {
            it.data.toDomain()
        }

    companion object {
        const val STATUS_RESPONSE_SUCCESS = "success"
        const val USER_INFO_DELAY = 2L
    }
}
