package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * All counts are nullable, and no defaults are applied here.
 */
data class PaginationResponse(
    @c_2("total")
    val total: Int?,
    @c_2("curPage")
    val curPage: Int?,
    @c_2("lastPage")
    val lastPage: Int?,
    @c_2("perPage")
    val perPage: Int?
)
