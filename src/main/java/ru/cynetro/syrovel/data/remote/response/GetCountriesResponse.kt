package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * list maps string keys to string values and is declared non-null.
 */
data class GetCountriesResponse(
    @c_2("list") val list: Map<String, String>
) : ModelResponse
