/*
 * Describes a partner list banner as Gson reads it from JSON and converts it into a PartnerBanner
 * domain object.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.PartnerBanner

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "color" fills backgroundColor. asModel replaces each null string with an empty
 * string and a null bannerNumber with 0, so the PartnerBanner it builds holds no nulls.
 */
data class PartnerListBanner(
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("color")
    val backgroundColor: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("stockId")
    val stockId: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("bannerNumber")
    val bannerNumber: Int?
) {  fun asModel() = PartnerBanner(
    buttonText = buttonText ?: "",
    image = image ?: "",
    backgroundColor = backgroundColor ?: "",
    name = name ?: "",
    stockId = stockId ?: "",
    link = link ?: "",
    text = text ?: "",
    textColor = textColor ?: "",
    bannerNumber = bannerNumber ?: 0
)}
