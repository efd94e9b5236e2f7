/*
 * Declares read-only queries for personal discount recommendations, total bonuses and
 * disconnection reasons, each returned as an RxJava Observable.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Discount
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses

interface BonusesESRepository {

    fun getPersonalRecommendations(): Observable<List<Discount>>

    fun getTotalBonuses(): Observable<TotalBonuses>

    fun getDisconnectionReasons(): Observable<List<Reason>>
}
