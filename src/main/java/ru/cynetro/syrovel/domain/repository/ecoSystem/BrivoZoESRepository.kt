/*
 * Declares queries for BrivoZo offers, orders, the subscription, user info, services and the
 * service app, each delivered as an RxJava Observable.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo

interface BrivoZoESRepository {

    fun getOffer(offerId: Long): Observable<BrivoZoOffer>

    /**
     * Only this method declares a nullable element type, BrivoZoOrder?, and orders are looked up
     * by a String id while offers use a Long id.
     */
    fun getOrder(orderId: String): Observable<BrivoZoOrder?>

    fun getSubscription(): Observable<BrivoZoSubscription>

    fun getUserInfo(): Observable<BrivoZoUserInfo>

    fun getServices(): Observable<List<BrivoZoService>>

    fun getServiceApp(): Observable<BrivoZoServiceApp>

}
