/*
 * One element of OnBoardResponse.items; only sort is non-nullable, so every item carries an
 * integer.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

data class OnBoardItemResponse(
    val id: Long?,
    val type: String?,
    val sort: Int,
    val content: OnBoardItemResponseContent?
)
