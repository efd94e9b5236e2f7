package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Unlike most fields in these responses, itemId is a non-nullable Int.
 */
data class DeleteFavoriteProductResponse(
    @c_2("coupon") val itemId: Int
) : ModelResponse
