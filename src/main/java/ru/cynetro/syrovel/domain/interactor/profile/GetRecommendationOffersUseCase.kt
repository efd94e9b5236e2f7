package ru.cynetro.syrovel.domain.interactor.profile

import l.a.k_2

import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetRecommendationOffersUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<Void?, List<RecommendationOffer>>() {

    /**
     * The input type is Void?, so the only value callers can pass is null, and it is ignored.
     */
    override fun createObservable(params: Void?): k_2<List<RecommendationOffer>> {
        return k_2.adapt(profileRepository.getRecommendationOffers())
    }

}
