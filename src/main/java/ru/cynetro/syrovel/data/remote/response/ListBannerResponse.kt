/*
 * Parses a banner from JSON whose field names vary between sources, then flattens it into a
 * ListBanner with no nulls.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner

/**
 * Kotlin names differ from keys: button text lands in title, stock in percent, banner_name in
 * partnerName. Gson accepts each key or its alternates, and if several appear the last one read
 * wins.
 */
class ListBannerResponse(
    @SerializedName(value = "id", alternate = ["offerId"]) val id: String?,
    @SerializedName(value = "banner_name", alternate = ["title", "name"]) val partnerName: String?,
    @SerializedName(value = "banner_text", alternate = ["text", "subtitle"]) val subtitle: String?,
    @SerializedName(value = "banner_image", alternate = ["image"]) val image: String?,
    @SerializedName(value = "banner_color", alternate = ["color", "backgroundColor"]) val color: String?,
    @SerializedName(value = "banner_button_text", alternate = ["buttonText"]) val title: String?,
    @SerializedName("stock") val percent: String?,
    @SerializedName("bannerNumber") val bannerNumber: Int?,
    @SerializedName(value = "banner_text_color", alternate = ["textColor"]) val textColor: String?,
    @SerializedName(value = "banner_link", alternate = ["url", "link"]) val link: String?
) {
    /**
     * Nulls become empty strings and a missing bannerNumber becomes 0, so callers can't tell
     * absent from empty.
     */
    fun asModel() = ListBanner(
        percent = percent.orEmpty(),
        id = id.orEmpty(),
        partnerName = partnerName.orEmpty(),
        image = image.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        bannerColor = color.orEmpty(),
        bannerNumber = bannerNumber ?: 0,
        textColor = textColor.orEmpty(),
        link = link.orEmpty()
    )
}
