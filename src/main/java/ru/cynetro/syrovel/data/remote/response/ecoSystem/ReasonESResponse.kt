/*
 * Wraps a list of reason blocks as a ModelResponse; unlike the sibling item types, every block
 * field here is non-nullable.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class ReasonESResponse(
    val data: List<ReasonBlock>
) : ModelResponse {

    data class ReasonBlock(
        val id: Long,
        val text: String,
        val active: Boolean,
        val sort: Int,
        val is_additional: Boolean
    )

}
