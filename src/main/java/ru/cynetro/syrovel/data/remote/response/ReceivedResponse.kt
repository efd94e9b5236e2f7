/*
 * Holds an id, code and feature list, each nullable, with SerializedName pinning the Gson JSON
 * keys.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ReceivedResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("features") val features: List<FeaturesResponse>?,
)
