package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Holds only the search text. An empty or blank query is not rejected here.
 */
data class SearchAvailableCitiesRequest(
    @c_2("search")
    val query: String
)
