/*
 * Fetches recommendation offers from the API service and turns each raw model into a
 * RecommendationOffer, filling in defaults for missing fields.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer
import ru.cynetro.syrovel.domain.repository.ecoSystem.RecommendationOffersESRepository

class RecommendationOffersESRepositoryImpl (
    private val apiService: SyrovelApiService
) : RecommendationOffersESRepository {

    override fun getRecommendationOffers(): Observable<List<RecommendationOffer>> {
        return apiService.getRecommendationOffersES().map {
            // A null list becomes an empty list. A missing id or sort becomes -1, and missing text
            // becomes an empty string. An id of " 42 " is trimmed to 42, but a non-numeric id
            // makes toLong throw, which errors the stream.
            it.data.list?.map {model ->
                RecommendationOffer(
                    id = model.id?.trim()?.toLong() ?: -1,
                    title = model.title.orEmpty(),
                    subTitle = model.subtitle.orEmpty(),
                    image = model.image.orEmpty(),
                    sort = model.sort?.toLong() ?: -1
                )
            }.orEmpty()
        }
    }
}
