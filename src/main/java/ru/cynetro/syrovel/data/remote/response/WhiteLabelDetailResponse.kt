/*
 * Declares the Gson response shape for white-label detail data, binding each JSON key to a
 * same-named property through SerializedName.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.rating.Rating

/**
 * Labels and rating deserialize straight into domain entity types, while the other nested objects
 * use response classes; offers and files are declared as non-nullable lists, unlike every other
 * field.
 */
data class WhiteLabelDetailResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("activeDate") val activeDate: ActivateDateResponse?,
    @SerializedName("description") val description: String?,
    @SerializedName("seller") val seller: SellerResponse?,
    @SerializedName("conditions") val conditions: String?,
    @SerializedName("use") val use: String?,
    @SerializedName("disclaimer") val disclaimer: String?,
    @SerializedName("labels") val labels: List<Label>?,
    @SerializedName("rating") val rating: Rating?,
    @SerializedName("offers") val offers: List<WhiteLabelOfferResponse>,
    @SerializedName("files") val files: List<FileResponse>,
    @SerializedName("received") val received: List<ReceivedResponse>?
)
: ModelResponse
