/*
 * Holds one offer as Gson reads it from JSON, all fields nullable; asModel turns it into the
 * domain OffersList by replacing each null with an empty string, zero or empty list.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.partners.OffersList

import com.google.gson.annotations.SerializedName

data class OffersListResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("preview")
    val preview: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("partnerId")
    val partnerId: String?,
    @SerializedName("partnerName")
    val partnerName: String?,
    @SerializedName("partnerLogo")
    val partnerLogo: String?,
    @SerializedName("labels")
    val labels: LabelsResponse?,
    @SerializedName("isLanbeZa")
    val isLanbeZa: String?
) : ModelResponse

/**
 * labels arrives as one object, so a present value becomes a one-element list and a null value an
 * empty list; a null id becomes 0.
 */
fun OffersListResponse.asModel() = OffersList(
    id = id?.toInt() ?: 0,
    name = name.orEmpty(),
    code = code.orEmpty(),
    preview = preview.orEmpty(),
    category = category.orEmpty(),
    partnerId = partnerId.orEmpty(),
    partnerName = partnerName.orEmpty(),
    partnerLogo = partnerLogo.orEmpty(),
    labels = labels?.let { listOf(it.asModel()) } ?: emptyList(),
    isLanbeZa = isLanbeZa.orEmpty()
)
