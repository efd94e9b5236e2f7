/*
 * Holds an airport read by Gson: its code and names, its city's code and names, and the country
 * code.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

/**
 * Any key absent from the JSON leaves its property null.
 */
data class AirportDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("internationalName")
    val nameInternational: String?,
    @SerializedName("cityCode")
    val cityCode: String?,
    @SerializedName("cityName")
    val cityName: String?,
    @SerializedName("internationalCityName")
    val cityNameInternational: String?,
    @SerializedName("countryCode")
    val countryCode: String?
)
