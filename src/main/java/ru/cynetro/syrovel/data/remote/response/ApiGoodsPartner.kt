package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsPartner
import sa.c_2

data class ApiGoodsPartner(
    @c_2("id") val id: String?,
    @c_2("preview") val preview: String?,
    @c_2("image") val image: String?,
    @c_2("name") val name: String?,
    @c_2("phone") val phone: List<String?>,
    @c_2("website") val website: String?,
    @c_2("preview_text") val previewText: String?,
    @c_2("detail_text") val detailText: String?
) {
    /**
     * Every nullable string becomes an empty string, so the model holds no nulls; phone is
     * declared non-null, only its entries may be null.
     */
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
