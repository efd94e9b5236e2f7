/*
 * Pairs a nullable Double value with a nullable type string read by Gson.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class CoefficientDto(
    @SerializedName("value")
    val value: Double?,
    @SerializedName("type")
    val type: String?
)
