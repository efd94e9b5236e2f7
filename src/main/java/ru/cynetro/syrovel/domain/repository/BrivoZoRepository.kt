/*
 * Declares BrivoZo reads, each emitted as an RxJava Observable of a domain entity; only getOffer
 * and getOrder take an argument.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.entities.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo

interface BrivoZoRepository {

    fun getUserInfo(): Observable<BrivoZoUserInfo>

    fun getServices(): Observable<List<BrivoZoService>>

    fun getServiceApp(): Observable<BrivoZoServiceApp>

    fun getOffer(id: Long): Observable<BrivoZoOffer>

    /**
     * Order ids are Strings while offer ids are Longs, so one cannot be passed for the other.
     */
    fun getOrder(id: String): Observable<BrivoZoOrder>

    fun getSubscription(): Observable<BrivoZoSubscription>

}
