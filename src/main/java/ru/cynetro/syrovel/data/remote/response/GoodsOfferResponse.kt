/*
 * Reads a goods offer into nullable fields with explicit JSON names; asModel replaces each null
 * string with an empty one and null labels with an empty list.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsOffer

import com.google.gson.annotations.SerializedName

class GoodsOfferResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("partnerId") val partnerId: String?,
    @SerializedName("partnerName") val partnerName: String?,
    @SerializedName("partnerLogo") val partnerLogo: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("labels") val labels: List<LabelsResponse>?,
) {
    /**
     * Arguments are positional: partnerLogo is passed last, not in declaration order, so any
     * reordering shifts values between GoodsOffer fields.
     */
    fun asModel(): GoodsOffer = GoodsOffer(
        id ?: "",
        title ?: "",
        partnerId ?: "",
        partnerName ?: "",
        image ?: "",
        category ?: "",
        (labels ?: emptyList()).map { it.asModel() },
        partnerLogo ?: ""
    )
}
