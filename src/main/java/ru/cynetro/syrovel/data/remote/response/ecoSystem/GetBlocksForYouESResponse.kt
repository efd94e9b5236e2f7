/*
 * Response of recommendation sections with optional filters, turned into blocks by asBlockStruct.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class GetBlocksForYouESResponse(
    val filters: List<Filter>?,
    val list: List<RecommendationsSection>
) : ModelResponse
