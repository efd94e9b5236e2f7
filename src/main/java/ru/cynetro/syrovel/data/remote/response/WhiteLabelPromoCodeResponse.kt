package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * features is non-nullable, so asModel maps it without a null check.
 */
data class WhiteLabelPromoCodeResponse(
    @c_2("id")
    val id: String?,
    @c_2("code")
    val code: String?,
    @c_2("features")
    val features: List<FeaturesResponse>
) : ModelResponse
