/*
 * Carries the user type and the exchange coefficient list; both are null when the JSON lacks them.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class UserInfoDto(
    @SerializedName("coefficientsExchange") val coefficientsExchange: List<CoefficientDto>?,
    @SerializedName("type") val type: String?,
)
