package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * itemId is a non-null Int, unlike most fields in these responses.
 */
data class SetFavoriteProductResponse(
    @c_2("new_item") val itemId: Int
) : ModelResponse
