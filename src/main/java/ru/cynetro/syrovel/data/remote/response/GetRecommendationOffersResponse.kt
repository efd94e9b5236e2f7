package ru.cynetro.syrovel.data.remote.response

/**
 * Wraps a nullable list of recommendation offer DTOs for the response.
 */
data class GetRecommendationOffersResponse(
        val list: List<RecommendationOfferDto>?
) : ModelResponse
