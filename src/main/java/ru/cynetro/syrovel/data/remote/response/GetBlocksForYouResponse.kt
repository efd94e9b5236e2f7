/*
 * Response body that carries the optional filter list and the recommendation sections.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetBlocksForYouResponse(
    val filters: List<Filter>?,
    val list: List<RecommendationsSection>
) : ModelResponse
