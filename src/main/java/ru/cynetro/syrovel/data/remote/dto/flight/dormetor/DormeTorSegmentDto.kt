/*
 * Gson model for one DormeTor segment: origin, destination, fare rules and fare rule penalties,
 * each a nullable string taken from the JSON as is.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.dormetor

import com.google.gson.annotations.SerializedName

data class DormeTorSegmentDto(
    @SerializedName("origin")
    val origin: String?,
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("fareRules")
    val fareRules: String?,
    @SerializedName("fareRulesPenalties")
    val fareRulesPenalties: String?
)
