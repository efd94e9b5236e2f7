package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.PartnerBanner

import sa.c_2

/**
 * Key "color" fills backgroundColor. asModel turns each null string into "" and a null
 * bannerNumber into 0, so PartnerBanner never holds nulls, but an empty value looks the same as a
 * missing one.
 */
data class PartnerListBanner(
    @c_2("buttonText")
    val buttonText: String?,
    @c_2("image")
    val image: String?,
    @c_2("color")
    val backgroundColor: String?,
    @c_2("name")
    val name: String?,
    @c_2("stockId")
    val stockId: String?,
    @c_2("link")
    val link: String?,
    @c_2("text")
    val text: String?,
    @c_2("textColor")
    val textColor: String?,
    @c_2("bannerNumber")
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
