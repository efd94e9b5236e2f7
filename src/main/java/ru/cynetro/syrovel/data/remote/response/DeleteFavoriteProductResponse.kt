/*
 * Reads the deletion reply, taking the JSON key coupon into the itemId field.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class DeleteFavoriteProductResponse(
    @SerializedName("coupon") val itemId: Int
) : ModelResponse
