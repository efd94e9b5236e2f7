package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer

interface RecommendationOffersESRepository {
    fun getRecommendationOffers(): k_2<List<RecommendationOffer>>
}
