/*
 * Wraps a non-null list of reason blocks, which toEntity turns into Reason entities one by one.
 */
package ru.cynetro.syrovel.data.remote.response

data class ReasonResponse(val data: List<ReasonBlock>): ModelResponse{
    data class ReasonBlock(
        val id: Long,
        val text: String,
        val active: Boolean,
        val sort: Int,
        val is_additional: Boolean
    )
}
