/*
 * Emits the list of recommendation offers from one argument-free Observable call.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.RecommendationOffer

interface RecommendationOffersRepository {
    fun getRecommendationOffers(): Observable<List<RecommendationOffer>>
}
