/*
 * Holds two nullable strings that Gson reads from the svg and png keys.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class AirlinePicturesDto(
    @SerializedName("svg")
    val svg: String?,
    @SerializedName("png")
    val png: String?,
)
