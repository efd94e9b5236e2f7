/*
 * Carries a nullable partner filter count and is marked as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class PartnerFilterCountResponse(
    @SerializedName("count")
    val count: Int?
) : ModelResponse
