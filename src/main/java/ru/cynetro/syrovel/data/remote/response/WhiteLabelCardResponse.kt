/*
 * Gson-mapped card appearance data: nullable code, logo, background, image and barcode strings,
 * each read from the same-named JSON field.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class WhiteLabelCardResponse(
    @SerializedName("code")
    val code: String?,

    @SerializedName("logo")
    val logo: String?,

    @SerializedName("background")
    val background: String?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("barcode")
    val barcode: String?
)
