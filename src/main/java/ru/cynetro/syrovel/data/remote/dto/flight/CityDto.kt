/*
 * Holds a city read by Gson: its code, its country code and the city name in several grammatical
 * forms, each under its own snake_case key.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any form missing from the JSON stays null.
 */
data class CityDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("city_name")
    val cityName: String?,
    @SerializedName("city_name_dative")
    val cityNameDative: String?,
    @SerializedName("city_name_from")
    val cityNameFrom: String?,
    @SerializedName("city_name_in")
    val cityNameIn: String?,
    @SerializedName("city_name_instrumental")
    val cityNameInstrumental: String?,
    @SerializedName("city_name_through")
    val cityNameThrough: String?,
    @SerializedName("city_name_where")
    val cityNameWhere: String?,
    @SerializedName("country_code")
    val countryCode: String?
)
