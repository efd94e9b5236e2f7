/*
 * Fetches recommendation offers and the RecommendationsSection toggle, then zips the two into one
 * list. The offers pass through only when the toggle is available; otherwise the result is an
 * empty list.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository
import ru.cynetro.syrovel.domain.repository.RecommendationOffersRepository

class GetToggledRecommendationOffersUseCase(
    private val recommendationRepository: RecommendationOffersRepository,
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<Void, List<RecommendationOffer>>(togglesRepository) {
    override fun createObservable(params: Void?): Observable<List<RecommendationOffer>> {
        // The toggle argument is non-null, so there is no missing-entry case here. With five
        // offers and the toggle unavailable, the result is an empty list, not an error.
        return Observable.zip(
            recommendationRepository.getRecommendationOffers(),
            togglesRepository.getToggleState(Feature.RecommendationsSection).toObservable(),
            { offers: List<RecommendationOffer>, toggle: Toggle ->
                if (toggle.isAvailable) offers else listOf()
            }
        )
    }
}
