/*
 * Gson fills this class from one item of the white-label list. Every field may be null;
 * WhiteLabelItemsResponse.asModel fills blanks and passes labels and rating through as they are.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.rating.Rating

data class WhiteLabelItemsResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("seller") val seller: SellerResponse?,
    @SerializedName("labels") val labels: List<Label>?,
    @SerializedName("rating") val rating: Rating?
)
