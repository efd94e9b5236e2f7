/*
 * Holds a headliner block parsed by Gson: an image, text, a link url and its link text, all
 * nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class HeadlinerResponse(
    @SerializedName("image") val image: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("urlText") val urlText: String?
)
