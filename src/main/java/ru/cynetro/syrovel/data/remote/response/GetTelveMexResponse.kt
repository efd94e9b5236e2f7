package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct

/**
 * Items reuse the domain SberProduct type directly and are rebuilt with defaults on mapping.
 */
data class GetTelveMexResponse(
    val items: List<SberProduct>?
) : ModelResponse
