/*
 * Holds one feature entry from JSON, where each SerializedName key equals its property name and
 * every field may be null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class FeaturesResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("title")
    val title: String?
)
