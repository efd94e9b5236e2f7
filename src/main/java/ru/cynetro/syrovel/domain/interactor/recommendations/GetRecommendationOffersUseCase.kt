/*
 * Returns the repository's recommendation offers as is, with none of the feature-toggle filtering
 * that the toggled offers use case applies.
 */
package ru.cynetro.syrovel.domain.interactor.recommendations

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.RecommendationOffersRepository

class GetRecommendationOffersUseCase(
    private val repository: RecommendationOffersRepository
) : UseCase<Void, List<RecommendationOffer>>() {

    override fun createObservable(params: Void?): Observable<List<RecommendationOffer>> {
        return repository.getRecommendationOffers()
    }
}
