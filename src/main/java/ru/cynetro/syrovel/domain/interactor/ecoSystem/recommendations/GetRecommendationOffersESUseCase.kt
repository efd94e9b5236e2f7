/*
 * Fetches the recommendation offers list from its repository as a parameterless use case, emitting
 * whatever List the repository's Observable produces without filtering, sorting or mapping.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.RecommendationOffersESRepository

class GetRecommendationOffersESUseCase(private val repository: RecommendationOffersESRepository) :
    UseCase<Void, List<RecommendationOffer>>() {

    override fun createObservable(v: Void?): Observable<List<RecommendationOffer>> {
        return repository.getRecommendationOffers()
    }
}
