/*
 * Holds passenger counts per age group as parsed by Gson; any missing count stays null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class PassengersDto(
    @SerializedName("adult") val adult: Int?,
    @SerializedName("child") val child: Int?,
    @SerializedName("infant") val infant: Int?
)
