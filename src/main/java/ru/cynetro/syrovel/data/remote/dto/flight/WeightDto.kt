/*
 * Holds a weight amount and its unit as a raw string.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class WeightDto(
    @SerializedName("value") val value: Int?,
    @SerializedName("unit") val unit: String?
)
