/*
 * Holds a bonus amount as a whole number with its currency string; both are nullable.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class FlightBonuseDto(
    @SerializedName("value")
    val value: Int?,
    @SerializedName("currency")
    val currency: String?
)
