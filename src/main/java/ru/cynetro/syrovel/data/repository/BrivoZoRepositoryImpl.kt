package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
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

    override fun getOffer(offerId: Long): Observable<BrivoZoOffer> {
        return apiService.getBrivoZoOffer(offerId).map { it.data.toDomain() }
    }

    override fun getOrder(packetId: String): Observable<BrivoZoOrder> {
        return apiService.brivoZoOrder(packetId).map { it.data.toDomain() }
    }

    override fun getServiceApp(): Observable<BrivoZoServiceApp> {
        return apiService.getBrivoZoServiceApp().map { it.data.toDomain() }
    }

    override fun getServices(): Observable<List<BrivoZoService>> {
        return apiService.getBrivoZoServices().map {
            // The status is compared ignoring case, so "Success" counts. A null or other status
            // gives an empty list rather than an error.
            if (it.status?.equals(STATUS_RESPONSE_SUCCESS, true) == true) {
                // A null data list also maps to an empty list.
                it.data?.map { dto -> dto.toDomain() }.orEmpty()
            } else {
                listOf()
            }
        }
    }

    override fun getSubscription(): Observable<BrivoZoSubscription> {
        return apiService.getBrivoZoSubscription().map { it.data.toDomain() }
    }

    override fun getUserInfo(): Observable<BrivoZoUserInfo> {
        return apiService.getBrivoZoUserInfo()
            .delay(USER_INFO_DELAY, TimeUnit.SECONDS)
            .map { it.data.toDomain() }
    }
}
