/*
 * Converts a goods partner response into a GoodsPartner, replacing every missing string with an
 * empty one so the model holds no nulls.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsPartner
import com.google.gson.annotations.SerializedName

data class ApiGoodsPartner(
    @SerializedName("id") val id: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: List<String?>,
    @SerializedName("website") val website: String?,
    @SerializedName("preview_text") val previewText: String?,
    @SerializedName("detail_text") val detailText: String?
) {
    fun asModel() = GoodsPartner(
        id = id.orEmpty(),
        preview = preview.orEmpty(),
        image = image.orEmpty(),
        name = name.orEmpty(),
        detailText = detailText.orEmpty(),
        website = website.orEmpty(),
        previewText = previewText.orEmpty(),
        phone = phone.map { it.orEmpty() },
    )
}
