/*
 * Maps the JSON key new_item to itemId and implements ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class SetFavoriteProductResponse(
    @SerializedName("new_item") val itemId: Int
) : ModelResponse
