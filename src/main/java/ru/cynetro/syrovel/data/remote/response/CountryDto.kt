/*
 * Carries a country's name and its country_name_int form, read by Gson from snake_case keys.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class CountryDto(
    @SerializedName("country_name") val countryName: String?,
    @SerializedName("country_name_int") val countryNameInt: String?
)
