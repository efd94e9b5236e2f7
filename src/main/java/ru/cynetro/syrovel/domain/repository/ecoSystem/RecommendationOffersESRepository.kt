/*
 * Declares one query that emits recommended offers as a list through an RxJava Observable.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer

interface RecommendationOffersESRepository {
    fun getRecommendationOffers(): Observable<List<RecommendationOffer>>
}
