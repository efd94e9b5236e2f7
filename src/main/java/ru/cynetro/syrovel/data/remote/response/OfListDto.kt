/*
 * Gson DTO for one list entry: SerializedName maps snake_case JSON keys such as airport_code onto
 * camelCase properties, including nested airport and city lists.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Only type is declared non-null; every other field is nullable.
 */
data class OfListDto(
    @SerializedName("type")
    val type: String,

    @SerializedName("airport_code")
    val airportCode: String?,

    @SerializedName("city_code")
    val cityCode: String?,

    @SerializedName("airports")
    val airports: List<AirportDto>?,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("cities")
    val cities: List<CityDto>?
)
