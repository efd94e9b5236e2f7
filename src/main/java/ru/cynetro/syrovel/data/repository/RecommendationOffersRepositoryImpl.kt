/*
 * Loads recommendation offers from the API service and turns each response item into a
 * RecommendationOffer. Missing fields get default values rather than causing a failure.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.repository.RecommendationOffersRepository

class RecommendationOffersRepositoryImpl(
    private val apiService: SyrovelApiService
) : RecommendationOffersRepository {

    override fun getRecommendationOffers(): Observable<List<RecommendationOffer>> {
        return apiService
            .getRecommendationOffers()
            .map { dto ->
                dto.data.list?.map { recommendationOffer ->
                    RecommendationOffer(
                        recommendationOffer.id?.trim()?.toLong() ?: -1L,
                        recommendationOffer.title ?: "",
                        recommendationOffer.subtitle ?: "",
                        recommendationOffer.image ?: "",
                        recommendationOffer.sort?.toLong() ?: -1L
                    )
                }.orEmpty()
            }
    }
}
