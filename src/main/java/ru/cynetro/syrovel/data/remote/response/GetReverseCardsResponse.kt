package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.ReverseCard

/**
 * Wraps a nullable list of ReverseCard entities for the response.
 */
data class GetReverseCardsResponse(
        val list: List<ReverseCard>?
) : ModelResponse
