/*
 * Holds an airline read by Gson from JSON; every field is nullable.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

/**
 * Some properties differ from their keys: itn fills inn, image fills img, image_png fills logo.
 */
data class AirlineDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("internationalName")
    val nameInternational: String?,
    @SerializedName("legalName")
    val nameLegal: String?,
    @SerializedName("itn")
    val inn: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("image")
    val img: String?,
    @SerializedName("image_png")
    val logo: String?
)
