/*
 * Promo code read by Gson; id and code are nullable, while features is declared non-null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class WhiteLabelPromoCodeResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("features")
    val features: List<FeaturesResponse>
) : ModelResponse
