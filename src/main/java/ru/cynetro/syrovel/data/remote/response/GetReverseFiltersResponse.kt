package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.ReverseFilter

/**
 * Wraps a nullable list of ReverseFilter entities for the response.
 */
data class GetReverseFiltersResponse(
        val list: List<ReverseFilter>?
) : ModelResponse
