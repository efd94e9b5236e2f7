/*
 * Paging state with non-null counts, plus offset and limit.
 */
package ru.cynetro.syrovel.data.remote.response

data class PartnersPagination(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val curPage: Int,
    val lastPage: Int
)
