/*
 * Use case that returns recommendation offers from ProfileRepository. It takes no parameters and
 * returns the repository's Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetRecommendationOffersUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<Void?, List<RecommendationOffer>>() {

    override fun createObservable(params: Void?): Observable<List<RecommendationOffer>> {
        return profileRepository.getRecommendationOffers()
    }

}
