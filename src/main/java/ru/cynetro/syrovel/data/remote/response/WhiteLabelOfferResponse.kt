/*
 * Holds one offer read by Gson, each field filled from the JSON key in its annotation; every type
 * is nullable, so a missing key reads as null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class WhiteLabelOfferResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("use")
    val use: String?,
    @SerializedName("received")
    val received: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("features")
    val features: List<FeaturesResponse>?
)
