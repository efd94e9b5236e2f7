/*
 * Response wrapper holding a nullable list of recommendation offers.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class GetRecommendationOffersESResponse(
    val list: List<RecommendationOfferDto>?
) : ModelResponse
